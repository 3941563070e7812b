/*
 * Immutable domain record for a project, holding its identity, organization code, creation time,
 * branding, localized display name and nullable locale list. It also holds flags that turn on
 * activities, WhatsApp, text-to-speech and COPPA handling. The nested UserAccessType says how
 * users may enter.
 */
package org.calvavex.librissdk.organizations.domain.model

import kotlinx.datetime.Instant
import org.calvavex.librissdk.common.domain.model.LocalizedText
import org.calvavex.librissdk.experience.domain.model.Branding

data class Project(
    val id: Int,
    val name: String,
    val code: String,
    val underProvision: Boolean,
    val organizationCode: String,
    val createdAt: Instant,
    val branding: Branding,
    val supportedLocales: List<String>?,
    val displayName: LocalizedText,
    val requiresUserData: Boolean,
    val userAccessType: UserAccessType,
    val activitiesEnabled: Boolean,
    val whatsAppEnabled: Boolean,
    val whatsAppDeepLink: String?,
    val textToSpeechEnabled: Boolean,
    val requireCOPPA: Boolean,
    val vroomActivitiesEnabled: Boolean
) {
    /**
     * Each constant's value string matches its own name.
     */
    enum class UserAccessType(val value: String) {
        OPEN("OPEN"),
        REQUIRES_REGISTRATION("REQUIRES_REGISTRATION"),
        REQUIRES_ACCESS_CODE("REQUIRES_ACCESS_CODE");
    }
}
