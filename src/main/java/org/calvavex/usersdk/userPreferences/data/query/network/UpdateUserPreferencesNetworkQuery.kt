/*
 * Authenticated POST that hands the given entity to Method.Post.json when the query is built, so
 * each instance sends one fixed payload to the same path the get-all query reads.
 */
package org.calvavex.usersdk.userPreferences.data.query.network

import com.melreria.kotlin.data.datasource.network.NetworkQuery

import org.calvavex.usersdk.auth.data.query.UserAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userPreferences.data.entity.UserPreferencesEntity

class UpdateUserPreferencesNetworkQuery(
    userApiClient: String,
    getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
    userPreferencesEntity: UserPreferencesEntity
) : UserAuthenticatedQuery(
    userApiClient,
    getUserOAuthTokenInteractor,
    NetworkQuery.Method.Post.json(userPreferencesEntity),
    "/user/projectPreferences"
)
