/*
 * Immutable result of the current-library lookup, where site is optional and project is required.
 */
package org.calvavex.bsh.shared.features.currentLibrary.domain.model

import org.calvavex.librissdk.organizations.domain.model.Project
import org.calvavex.librissdk.organizations.domain.model.Site

data class CurrentLibrary(
    val project: Project,
    val site: Site?,
    val allowNavigation: Boolean,
    val isDefault: Boolean
)
