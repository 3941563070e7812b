/*
 * Turns a stored user entity into the domain User. Plain fields are copied across as they are, and
 * three nested parts go through mappers passed in through the constructor: the current unlock, the
 * book smart survey and the favorite project categories. The unlock and the survey are optional,
 * so their mappers run only when a value is present. The category list is mapped item by item into
 * a new mutable list.
 */
package org.calvavex.usersdk.user.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.bookSmartSurvey.mapper.BookSmartSurveyEntityToBookSmartSurveyMapper
import org.calvavex.usersdk.projectFavoriteCategories.data.mapper.ProjectFavoriteCategoryEntityToProjectFavoriteCategoryMapper
import org.calvavex.usersdk.user.data.entity.UserEntity
import org.calvavex.usersdk.user.domain.model.User
import org.calvavex.usersdk.userUnlocks.data.mapper.UnlockEntityToUnlockMapper

/**
 * Class used to transform an instance of UserEntity to an instance of User.
 */
class UserEntityToUserMapper(
    private val unlockEntityToUnlockMapper: UnlockEntityToUnlockMapper,
    private val bookSmartSurveyEntityToBookSmartSurveyMapper: BookSmartSurveyEntityToBookSmartSurveyMapper,
    private val projectFavoriteCategoryEntityToProjectFavoriteCategoryMapper: ProjectFavoriteCategoryEntityToProjectFavoriteCategoryMapper,
) : Mapper<UserEntity, User> {
    /**
     * When currentUnlock or bookSmartSurvey is null, the null-safe let skips its mapper and the
     * result is null; otherwise the value goes through that mapper. Categories keep their order:
     * an empty list gives an empty mutable list, and three entities give three mapped categories.
     */
    override fun map(from: UserEntity): User {
        // The entity's currentUnlock feeds the domain parameter currentUnlockCode; every other
        // argument keeps the same name. Milestones and localLibrary are passed on without any
        // mapper.
        return User(
            id = from.id,
            profileId = from.profileId,
            userName = from.userName,
            name = from.name,
            email = from.email,
            emailConfirmed = from.emailConfirmed,
            birthDate = from.birthDate,
            currentUnlockCode = from.currentUnlock?.let(unlockEntityToUnlockMapper::map),
            avatarId = from.avatarId,
            bookSmartSurvey = from.bookSmartSurvey?.let(bookSmartSurveyEntityToBookSmartSurveyMapper::map),
            picture = from.picture,
            pagesPerDay = from.pagesPerDay,
            milestones = from.milestones,
            localLibrary = from.localLibrary,
            createdAt = from.createdAt,
            updatedAt = from.updatedAt,
            projectFavoriteCategories = from.projectFavoriteCategories
                .map(projectFavoriteCategoryEntityToProjectFavoriteCategoryMapper::map)
                .toMutableList(),
        )
    }
}
