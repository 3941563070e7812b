/*
 * Models a previously used project reached either by an access code or by a deep link with a
 * project code and optional site code; the private constructor routes creation through the two
 * factories, each setting one path.
 */
package org.calvavex.bsh.shared.features.experience.domain.model

import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.domain.model.LocalizedText

@Serializable
class PreviousProject private constructor(

    val projectName: LocalizedText,
    val accessCode: String? = null,
    val deepLink: String? = null,
    val projectCode: String? = null,
    val siteCode: String? = null
) {
    private val isDeepLinkType: Boolean = deepLink != null
    /**
     * Fixed at construction: true for createFromAccessCode results, false for createFromDeepLink
     * ones.
     */
    val isAccessCodeType: Boolean = accessCode != null

    companion object {
        fun createFromAccessCode(projectName: LocalizedText, accessCode: String) = PreviousProject(
            projectName = projectName,
            accessCode = accessCode
        )

        /**
         * siteCode may be null, while projectCode is required here.
         */
        fun createFromDeepLink(
            projectName: LocalizedText,
            deepLink: String,
            projectCode: String,
            siteCode: String?
        ) = PreviousProject(
            projectName = projectName,
            deepLink = deepLink,
            projectCode = projectCode,
            siteCode = siteCode
        )
    }
}
