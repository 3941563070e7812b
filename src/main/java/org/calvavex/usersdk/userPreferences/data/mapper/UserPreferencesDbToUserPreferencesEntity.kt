/*
 * Converts a stored preferences row into the data-layer entity, copying fields one to one except
 * the category ids, which are rebuilt from comma-joined text.
 */
package org.calvavex.usersdk.userPreferences.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userPreferences.data.entity.UserPreferencesEntity
import sync.UserPreferencesDb

class UserPreferencesDbToUserPreferencesEntity : Mapper<UserPreferencesDb, UserPreferencesEntity> {
    /**
     * Category text is split on commas, and blank pieces are dropped, so "3,,7" gives [3, 7] and
     * "" gives an empty list. A null column also gives an empty list. A non-numeric piece makes
     * toInt throw NumberFormatException.
     */
    override fun map(from: UserPreferencesDb): UserPreferencesEntity = UserPreferencesEntity(
        userId = from.userId,
        projectId = from.projectId,
        siteId = from.siteId,
        uiLanguageIso3 = from.uiLanguage,
        contentLanguageIso3 = from.contentLanguage,
        gradeId = from.gradeId,
        categoryIds = from.categoryIds?.split(",")?.mapNotNull { if (it.isBlank()) null else it.toInt() } ?: emptyList(),
        synchronization = from.synchronization
    )
}
