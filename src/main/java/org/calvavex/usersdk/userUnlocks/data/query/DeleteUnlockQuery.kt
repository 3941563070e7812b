/*
 * Describes the authenticated request that deletes one unlock. The base class takes the API client
 * and token interactor, while this class sets the DELETE method, the user/unlock path and the id
 * URL parameter.
 */
package org.calvavex.usersdk.userUnlocks.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.data.query.UserAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor

internal class DeleteUnlockQuery(
    userApiClient: String,
    getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
    unlockId: String
) : UserAuthenticatedQuery(
    userApiClient = userApiClient,
    getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
    urlParams = listOf("id" to unlockId),
    method = NetworkQuery.Method.Delete,
    path = "user/unlock"
)
