/*
 * Models incoming deep links as a closed set of cases: a project link carrying project and site
 * codes, access type and optional book or category targets, and book or category links carrying
 * one id.
 */
package org.calvavex.bsh.shared.features.deepLink.domain.model

import kotlinx.serialization.Serializable
import org.calvavex.librissdk.organizations.domain.model.Project

sealed class DeepLink {
    /**
     * Only this case is serializable; access type defaults to OPEN, and hasLinkedInfo is true when
     * either linked field is non-null.
     */
    @Serializable
    data class DeepLinkProject(
        val deepLink: String,
        val projectCode: String,
        val siteCode: String?,
        val userAccessType: Project.UserAccessType = Project.UserAccessType.OPEN,
        // Deeplink info
        val linkedBook: String? = null,
        val linkedCategory: String? = null,
        val isProjectChangeWarningShown: Boolean = false,
    ) : DeepLink() {
        // Serialized, but not part of equals, hashCode, toString or copy
        val hasLinkedInfo: Boolean = linkedBook != null || linkedCategory != null
    }

    data class DeepLinkBook(val bookId: String) : DeepLink()
    data class DeepLinkCategory(val categoryId: String) : DeepLink()
}
