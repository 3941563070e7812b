/*
 * Turns the data-layer entity into the domain model. The UI language goes from a three-letter to a
 * two-letter code through the injected LangIsoMapper. Blank text becomes null, and a null category
 * list becomes empty.
 */
package org.calvavex.usersdk.userPreferences.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.common.iso.mapper.LangIsoMapper
import org.calvavex.usersdk.userPreferences.data.entity.UserPreferencesEntity
import org.calvavex.usersdk.userPreferences.domain.model.UserPreferences

/**
 * A null or blank uiLanguageIso3, contentLanguageIso3 or gradeId becomes null, so domain code sees
 * a single empty state instead of both null and blank. The language lookup runs only for non-blank
 * values.
 */
class UserPreferencesEntityToUserPreferencesMapper(
    /** INJECTED **/
    private val langIsoMapper: LangIsoMapper
) : Mapper<UserPreferencesEntity, UserPreferences> {

    /** OVERRIDDEN **/
    override fun map(from: UserPreferencesEntity): UserPreferences = UserPreferences(
        userId = from.userId,
        projectId = from.projectId,
        siteId = from.siteId,
        uiLanguageIso2 = if (from.uiLanguageIso3.isNullOrBlank()) null else langIsoMapper.getLanguageAlpha2(from.uiLanguageIso3),
        contentLanguageIso3 = if (from.contentLanguageIso3.isNullOrBlank()) null else from.contentLanguageIso3,
        gradeId = if (from.gradeId.isNullOrBlank()) null else from.gradeId,
        categoryIds = from.categoryIds ?: emptyList(),
        synchronization = from.synchronization
    )
}
