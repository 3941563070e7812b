/*
 * Obtains a client-credentials OAuth token by sending the API client, client id and secret through
 * the put interactor on the injected coroutine context, and returns whatever token that interactor
 * yields.
 */
package org.calvavex.usersdk.auth.domain.interactor

import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.library.oauth.domain.model.OAuthToken
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.auth.data.query.OAuthQuery
import kotlin.coroutines.CoroutineContext

class GetClientOAuthTokenInteractor(
    private val coroutineContext: CoroutineContext,
    private val userApiClient: String,
    private val clientId: String,
    private val clientSecret: String,
    private val putToken: PutInteractor<OAuthToken>
) {

    suspend operator fun invoke(): OAuthToken = withContext(coroutineContext) {
        // The value argument is null, so all input travels in the query.
        putToken(
            null,
            query = OAuthQuery.ClientCredentials(
                userApiClient = userApiClient,
                clientId = clientId,
                clientSecret = clientSecret
            )
        )
    }
}
