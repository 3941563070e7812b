/*
 * Holds one user's preferences for a project as a serializable data class, with an optional site,
 * languages, grade and category list.
 */
package org.calvavex.usersdk.userPreferences.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Language fields use the keys uiLanguage and contentLanguage when serialized; synchronization is
 * left out of serialized form and is false after decoding.
 */
@Serializable
data class UserPreferencesEntity(
    val userId: String,
    val projectId: Long,
    val siteId: Long?,
    @SerialName("uiLanguage")
    val uiLanguageIso3: String?,
    @SerialName("contentLanguage")
    val contentLanguageIso3: String?,
    val gradeId: String?,
    val categoryIds: List<Int>?,
    @Transient
    val synchronization: Boolean = false
)
