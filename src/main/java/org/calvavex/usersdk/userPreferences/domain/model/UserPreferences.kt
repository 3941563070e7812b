package org.calvavex.usersdk.userPreferences.domain.model

/**
 * Every caller must pass synchronization, since it has no default; siteId may be null.
 */
data class UserPreferences(
        val userId: String,
        val projectId: Long,
        val siteId: Long?,
        val uiLanguageIso2: String? = null, // Language for menu, changes for UI
        val contentLanguageIso3: String? = null, // Language used to filter content
        val gradeId: String? = null,
        val categoryIds: List<Int> = emptyList(),
        val synchronization: Boolean
)
