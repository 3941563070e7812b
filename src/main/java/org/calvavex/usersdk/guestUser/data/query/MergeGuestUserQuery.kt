/*
 * Builds the POST to "user/mergeGuestUser", which sends a guest token and the current user ID as a
 * JSON MergeGuestUserNetworkBody.
 */
package org.calvavex.usersdk.guestUser.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery

import org.calvavex.usersdk.auth.data.query.UserAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.guestUser.data.network.entity.body.MergeGuestUserNetworkBody

/**
 * Unlike guest creation, this query goes through UserAuthenticatedQuery with the user token
 * interactor, and the body is built once from the constructor arguments in token-then-ID order.
 */
class MergeGuestUserQuery(
  userApiClient: String,
  getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
  guestUserToken: String,
  currentUserId: String
): UserAuthenticatedQuery(
  userApiClient = userApiClient,
  getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
  method = NetworkQuery.Method.Post.json(MergeGuestUserNetworkBody(guestUserToken, currentUserId)),
  path = "user/mergeGuestUser"
)
