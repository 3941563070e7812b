/*
 * Converts the domain model back into the data-layer entity, reversing
 * UserPreferencesEntityToUserPreferencesMapper by turning the two-letter UI language back into a
 * three-letter code.
 */
package org.calvavex.usersdk.userPreferences.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.common.iso.mapper.LangIsoMapper
import org.calvavex.usersdk.userPreferences.data.entity.UserPreferencesEntity
import org.calvavex.usersdk.userPreferences.domain.model.UserPreferences

/**
 * There is no blank-to-null clean-up in this direction. A null uiLanguageIso2 skips the lookup and
 * stays null, and every other field, including categoryIds, is copied as it is.
 */
class UserPreferencesToUserPreferencesEntityMapper(
    /** INJECTED **/
    private val langIsoMapper: LangIsoMapper
) : Mapper<UserPreferences, UserPreferencesEntity> {

    /** OVERRIDDEN **/
    override fun map(from: UserPreferences): UserPreferencesEntity = UserPreferencesEntity(
        userId = from.userId,
        projectId = from.projectId,
        siteId = from.siteId,
        uiLanguageIso3 = from.uiLanguageIso2?.let { langIsoMapper.getLanguageAlpha3(it) },
        contentLanguageIso3 = from.contentLanguageIso3,
        gradeId = from.gradeId,
        categoryIds = from.categoryIds,
        synchronization = from.synchronization
    )
}
