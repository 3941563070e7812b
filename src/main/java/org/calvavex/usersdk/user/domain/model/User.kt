/*
 * Domain model of a user account; as a data class, its equals, hashCode and copy cover every
 * constructor field.
 */
package org.calvavex.usersdk.user.domain.model

import kotlinx.datetime.Instant
import org.calvavex.usersdk.bookSmartSurvey.domain.model.BookSmartSurvey
import org.calvavex.usersdk.projectFavoriteCategories.domain.model.ProjectFavoriteCategory
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock

/**
 * bookSmartSurvey may be null, which the survey checks in UserKt treat as not answered.
 */
data class User(
    val id: String,
    val profileId: Int,
    val userName: String,
    val name: String?,
    val email: String?,
    val emailConfirmed: Boolean,
    val birthDate: Instant?,
    val currentUnlockCode: Unlock?,
    val avatarId: String?,
    val bookSmartSurvey: BookSmartSurvey?,
    val picture: String?,
    val pagesPerDay: Int,
    val milestones: List<Int>,
    val localLibrary: String?,
    val createdAt: Instant,
    val updatedAt: Instant,
    val projectFavoriteCategories: List<ProjectFavoriteCategory>,
)
