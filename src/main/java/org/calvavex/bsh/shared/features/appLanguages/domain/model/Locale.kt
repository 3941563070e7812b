/*
 * Serializable language code with an optional country; open so fixed locale objects can subclass
 * it.
 */
package org.calvavex.bsh.shared.features.appLanguages.domain.model

import kotlinx.serialization.Serializable

@Serializable
open class Locale(
    val language: String,
    val country: String? = null,
)
