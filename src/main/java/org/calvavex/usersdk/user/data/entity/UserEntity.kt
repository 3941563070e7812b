/*
 * Holds a user record decoded by kotlinx.serialization, nesting the current unlock, the book
 * survey and favourite project categories as their own entity types; timestamps are
 * kotlinx-datetime Instants, read as ISO-8601 text by default.
 */
package org.calvavex.usersdk.user.data.entity

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.calvavex.usersdk.bookSmartSurvey.data.entity.BookSmartSurveyEntity
import org.calvavex.usersdk.projectFavoriteCategories.data.entity.ProjectFavoriteCategoryEntity
import org.calvavex.usersdk.userUnlocks.data.entity.UnlockEntity

/**
 * Keys match property names except avatar_id. Nullable fields default to null and may be absent,
 * while a missing required field, such as pagesPerDay or milestones, makes decoding throw.
 */
@Serializable
data class UserEntity(
    val id: String,
    val profileId: Int,
    val userName: String,
    val name: String? = null,
    val email: String? = null,
    val emailConfirmed: Boolean,
    val birthDate: Instant? = null,
    val currentUnlock: UnlockEntity? = null,
    @SerialName("avatar_id")
    val avatarId: String? = null,
    val bookSmartSurvey: BookSmartSurveyEntity? = null,
    val picture: String? = null,
    val pagesPerDay: Int,
    val milestones: List<Int>,
    val localLibrary: String? = null,
    val createdAt: Instant,
    val updatedAt: Instant,
    val projectFavoriteCategories: List<ProjectFavoriteCategoryEntity>,
)
