/*
 * Authenticated GET to the project preferences path with no id segments, passing the client and
 * token interactor straight to UserAuthenticatedQuery.
 */
package org.calvavex.usersdk.userPreferences.data.query.network

import com.melreria.kotlin.data.datasource.network.NetworkQuery

import org.calvavex.usersdk.auth.data.query.UserAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor

class GetAllUserPreferencesNetworkQuery(
    userApiClient: String,
    getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor
) : UserAuthenticatedQuery(
    userApiClient,
    getUserOAuthTokenInteractor,
    NetworkQuery.Method.Get,
    "/user/projectPreferences"
)
