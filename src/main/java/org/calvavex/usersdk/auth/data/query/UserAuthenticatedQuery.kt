/*
 * Wraps the caller's suspend header lambda so that, whenever it runs, it gathers the caller's
 * headers and then adds a bearer token taken from the user token interactor, giving user API
 * queries the signed-in user's authorization.
 */
package org.calvavex.usersdk.auth.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.common.data.query.UserApiQuery

open class UserAuthenticatedQuery(
    userApiClient: String,
    private val getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
    method: NetworkQuery.Method,
    path: String,
    urlParams: List<Pair<String, String>> = emptyList(),
    headers: List<Pair<String, String>> = emptyList(),
    suspendHeaders: suspend () -> List<Pair<String, String>> = { emptyList() },
    clientKey: String? = null,
) : UserApiQuery(
    userApiClient = userApiClient,
    method = method,
    path = path,
    urlParams = urlParams,
    headers = headers,
    suspendHeaders = {
        suspendHeaders().toMutableList()
            .apply {
                // Added last, after the caller's headers; if getting the token throws, the header
                // lambda throws too.
                add("Authorization" to "Bearer ${getUserOAuthTokenInteractor().accessToken}")
            }
    },
    clientKey = clientKey,
)
