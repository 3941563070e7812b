/*
 * Describes the authenticated GET request to user/unlocks. It has no URL parameters or body. The
 * API client and token interactor are passed on to the UserAuthenticatedQuery base class.
 */
package org.calvavex.usersdk.userUnlocks.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.data.query.UserAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor

internal class GetUserUnlocksQuery(
    userApiClient: String,
    getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor
) : UserAuthenticatedQuery(
    userApiClient = userApiClient,
    getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
    method = NetworkQuery.Method.Get,
    path = "user/unlocks"
)
