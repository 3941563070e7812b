/*
 * Builds a database row from the data-layer entity, the reverse of the row-to-entity mapper in
 * this package, renaming only the two language fields.
 */
package org.calvavex.usersdk.userPreferences.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.userPreferences.data.entity.UserPreferencesEntity
import sync.UserPreferencesDb

class UserPreferencesEntityToUserPreferencesDbMapper : Mapper<UserPreferencesEntity, UserPreferencesDb> {
    /**
     * Category ids are joined with commas, so [3, 7] becomes "3,7". A null list stays null, and an
     * empty list becomes "", which reads back as an empty list.
     */
    override fun map(from: UserPreferencesEntity): UserPreferencesDb = UserPreferencesDb(
        userId = from.userId,
        projectId = from.projectId,
        siteId = from.siteId,
        uiLanguage = from.uiLanguageIso3,
        contentLanguage = from.contentLanguageIso3,
        gradeId = from.gradeId,
        categoryIds = from.categoryIds?.joinToString(","),
        synchronization = from.synchronization
    )
}
