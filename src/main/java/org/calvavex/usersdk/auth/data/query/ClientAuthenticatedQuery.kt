/*
 * Builds user API queries that carry a client bearer token. The constructor wraps the caller's
 * suspend header supplier in a new supplier and hands that to UserApiQuery. Each time the new
 * supplier runs, it collects the caller's headers, fetches a client token through the interactor,
 * and appends an Authorization header to them.
 */
package org.calvavex.usersdk.auth.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import com.melreria.kotlin.library.oauth.domain.model.OAuthToken
import org.calvavex.usersdk.auth.domain.interactor.GetClientOAuthTokenInteractor
import org.calvavex.usersdk.common.data.query.UserApiQuery

open class ClientAuthenticatedQuery(
        private val userApiClient: String,
        private val getClientOAuthTokenInteractor: GetClientOAuthTokenInteractor,
        method: NetworkQuery.Method,
        path: String,
        urlParams: List<Pair<String, String>> = emptyList(),
        headers: List<Pair<String, String>> = emptyList(),
        suspendHeaders: suspend () -> List<Pair<String, String>> = { emptyList() },
        clientKey: String? = null,
) : UserApiQuery(
        userApiClient,
        method,
        path,
        urlParams,
        headers,
        // Adds the client bearer token to the given suspend headers
        {
            // toMutableList returns a new list, so appending here never alters the list the
            // caller's supplier returned.
            val list = suspendHeaders()
                    .toMutableList()
            // The token is fetched on each header evaluation, so any failure from the interactor
            // propagates out of header building.
            val token: OAuthToken = getClientOAuthTokenInteractor.invoke()
            list += Pair("Authorization", "Bearer ${token.accessToken}")
            list
        },
        clientKey,
)
