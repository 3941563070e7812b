/*
 * Turns a domain User back into a UserEntity, the reverse of UserEntityToUserMapper. Plain fields
 * are copied as they are, and the unlock, the survey and the favorite categories go through
 * mappers passed in through the constructor. Optional parts are converted only when present.
 */
package org.calvavex.usersdk.user.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.bookSmartSurvey.mapper.BookSmartSurveyToBookSmartSurveyEntityMapper
import org.calvavex.usersdk.projectFavoriteCategories.data.mapper.ProjectFavoriteCategoryToProjectFavoriteCategoryEntityMapper
import org.calvavex.usersdk.user.data.entity.UserEntity
import org.calvavex.usersdk.user.domain.model.User
import org.calvavex.usersdk.userUnlocks.data.mapper.UnlockToUnlockEntityMapper

/**
 * Class used to transform an instance of User to an instance of UserEntity.
 */
class UserToUserEntityMapper(
    private val unlockToUnlockEntityMapper: UnlockToUnlockEntityMapper,
    private val bookSmartSurveyToBookSmartSurveyEntityMapper: BookSmartSurveyToBookSmartSurveyEntityMapper,
    private val projectFavoriteCategoryToProjectFavoriteCategoryEntityMapper: ProjectFavoriteCategoryToProjectFavoriteCategoryEntityMapper,
) : Mapper<User, UserEntity> {
    /**
     * A null currentUnlockCode or bookSmartSurvey stays null, because let never calls the mapper
     * for it. The domain currentUnlockCode is written to the entity field currentUnlock. Favorite
     * categories are converted in order into a new mutable list, and an empty list stays empty.
     * Milestones and localLibrary pass through unconverted.
     */
    override fun map(from: User) = UserEntity(
        id = from.id,
        profileId = from.profileId,
        userName = from.userName,
        name = from.name,
        email = from.email,
        emailConfirmed = from.emailConfirmed,
        birthDate = from.birthDate,
        currentUnlock = from.currentUnlockCode?.let(unlockToUnlockEntityMapper::map),
        avatarId = from.avatarId,
        bookSmartSurvey = from.bookSmartSurvey?.let(bookSmartSurveyToBookSmartSurveyEntityMapper::map),
        picture = from.picture,
        pagesPerDay = from.pagesPerDay,
        milestones = from.milestones,
        localLibrary = from.localLibrary,
        createdAt = from.createdAt,
        updatedAt = from.updatedAt,
        projectFavoriteCategories = from.projectFavoriteCategories
            .map(projectFavoriteCategoryToProjectFavoriteCategoryEntityMapper::map)
            .toMutableList(),
    )
}
