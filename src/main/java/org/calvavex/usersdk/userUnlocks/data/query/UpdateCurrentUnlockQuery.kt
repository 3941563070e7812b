/*
 * Describes the authenticated POST to user/unlock, with the given unlock entity sent as the JSON
 * body. It uses the same path as DeleteUnlockQuery, so only the HTTP method tells the two requests
 * apart.
 */
package org.calvavex.usersdk.userUnlocks.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.data.query.UserAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userUnlocks.data.entity.UnlockEntity

internal class UpdateCurrentUnlockQuery(
    userApiClient: String,
    getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
    unlockEntity: UnlockEntity
) : UserAuthenticatedQuery(
    userApiClient = userApiClient,
    getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
    method = NetworkQuery.Method.Post.json(unlockEntity),
    path = "user/unlock"
)
