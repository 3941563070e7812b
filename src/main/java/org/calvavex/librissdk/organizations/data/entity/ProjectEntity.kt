/*
 * Describes a project record that kotlinx.serialization decodes and encodes, holding identity,
 * branding, language and feature-toggle values, with its display name in a shared localized-text
 * entity.
 */
package org.calvavex.librissdk.organizations.data.entity

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.data.entity.LocalizedTextEntity

/**
 * Properties without defaults are required, so decoding fails if any is absent, and createdAt must
 * be an ISO-8601 instant string. An absent vroomActivitiesEnabled becomes false, while an explicit
 * null stays null.
 */
@Serializable
data class ProjectEntity(
    val id: Int,
    val name: String,
    val code: String,
    val underProvision: Boolean,
    val organizationCode: String? = null,
    @Serializable(with = InstantIso8601Serializer::class) val createdAt: Instant,
    val brandBannerUrl: String? = null,
    val brandIconUrl: String? = null,
    val brandPrimaryColor: String? = null,
    val brandSecondaryColor: String? = null,
    val brandDarkColor: String? = null,
    val brandButtonColor: String? = null,
    val displayName: LocalizedTextEntity? = null,
    val languages: List<String>? = null,
    val requiresUserData: Boolean? = null,
    val userAccessType: String,
    val activitiesEnabled: Boolean,
    val whatsAppEnabled: Boolean,
    val whatsAppDeepLink: String? = null,
    val textToSpeechEnabled: Boolean = false,
    val requireCOPPA: Boolean? = null,
    val vroomActivitiesEnabled: Boolean? = false,
)
