/*
 * Requests a password reset for an email address. It builds a ResetPasswordQuery from the API
 * client string, the client OAuth token interactor and a body holding the email. That query goes
 * to the put interactor, and its Boolean result is returned.
 */
package org.calvavex.usersdk.user.domain.interactor

import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.auth.domain.interactor.GetClientOAuthTokenInteractor
import org.calvavex.usersdk.user.data.network.body.ResetPasswordNetworkBody
import org.calvavex.usersdk.user.data.query.ResetPasswordQuery
import kotlin.coroutines.CoroutineContext

class ResetPasswordInteractor constructor(
        private val coroutineContext: CoroutineContext,
        private val userApiClient: String,
        private val getClientOAuthTokenInteractor: GetClientOAuthTokenInteractor,
        private val putInteractor: PutInteractor<Boolean>
) {

    suspend operator fun invoke(email: String): Boolean = withContext(coroutineContext) {
        val resetPasswordQuery = ResetPasswordQuery(userApiClient, getClientOAuthTokenInteractor, ResetPasswordNetworkBody(email))
        // Passes null as the value alongside the query. The email is supplied only through the
        // query's body.
        return@withContext putInteractor(null, resetPasswordQuery)
    }

}
