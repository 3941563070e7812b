/*
 * Builds the POST request that registers a guest user by sending the given body as JSON to the
 * "guest" path.
 */
package org.calvavex.usersdk.guestUser.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery

import org.calvavex.usersdk.auth.data.query.ClientAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetClientOAuthTokenInteractor
import org.calvavex.usersdk.guestUser.data.network.entity.body.GuestUserRegisterNetworkBody

/**
 * Only the client token interactor is handed to ClientAuthenticatedQuery, and Post.json wraps the
 * body once, when this query is constructed.
 */
class CreateGuestUserQuery(
  userApiClient: String,
  getClientOAuthTokenInteractor: GetClientOAuthTokenInteractor,
  guestUserRegisterBody: GuestUserRegisterNetworkBody
) : ClientAuthenticatedQuery(
  userApiClient = userApiClient,
  getClientOAuthTokenInteractor = getClientOAuthTokenInteractor,
  method = NetworkQuery.Method.Post.json(guestUserRegisterBody),
  path = "guest"
)
