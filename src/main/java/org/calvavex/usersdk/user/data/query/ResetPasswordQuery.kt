package org.calvavex.usersdk.user.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.data.query.ClientAuthenticatedQuery
import org.calvavex.usersdk.auth.domain.interactor.GetClientOAuthTokenInteractor
import org.calvavex.usersdk.user.data.network.body.ResetPasswordNetworkBody

/**
 * Authenticated through GetClientOAuthTokenInteractor; the body is posted as JSON to
 * "me/reset-password".
 */
class ResetPasswordQuery(
    userApiClient: String,
    getClientOAuthTokenInteractor: GetClientOAuthTokenInteractor,
    resetPasswordNetworkBody: ResetPasswordNetworkBody,
) : ClientAuthenticatedQuery(
    userApiClient = userApiClient,
    getClientOAuthTokenInteractor = getClientOAuthTokenInteractor,
    method = NetworkQuery.Method.Post.json(resetPasswordNetworkBody),
    path = "me/reset-password"
)
