/*
 * Sends project favorite categories to "user/projectFavoriteCategories" as a JSON POST. It has the
 * same shape as the avatar and survey update queries.
 */
package org.calvavex.usersdk.user.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.data.query.UserAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.projectFavoriteCategories.data.entity.ProjectFavoriteCategoryEntity

/**
 * The whole ProjectFavoriteCategoryEntity is the body. The API client string and the token
 * interactor pass straight through to UserAuthenticatedQuery.
 */
class UpdateUserProjectFavoriteCategoriesQuery(userApiClient: String,
                                               getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                                               projectFavoriteCategoryEntity: ProjectFavoriteCategoryEntity
) : UserAuthenticatedQuery(
    userApiClient = userApiClient,
    getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
    method = NetworkQuery.Method.Post.json(projectFavoriteCategoryEntity),
    path = "user/projectFavoriteCategories"
)
