/*
 * Posts an avatar update to "user/avatarId" as a user-authenticated request. The caller's
 * UpdateAvatarNetworkBody becomes the JSON payload, and the user token interactor goes to
 * UserAuthenticatedQuery.
 */
package org.calvavex.usersdk.user.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.data.query.UserAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.user.data.network.body.UpdateAvatarNetworkBody

/**
 * Unlike GetUserQuery, this passes no clientKey.
 */
class UpdateAvatarQuery(userApiClient: String,
                        getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                        updateAvatarNetworkBody: UpdateAvatarNetworkBody
) : UserAuthenticatedQuery(
        userApiClient = userApiClient,
        getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
        method = NetworkQuery.Method.Post.json(updateAvatarNetworkBody),
        path = "user/avatarId"
)
