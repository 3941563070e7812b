/*
 * Removes the stored user OAuth token by handing the UserToken query to the delete interactor
 * inside the injected coroutine context.
 */
package org.calvavex.usersdk.auth.domain.interactor

import com.melreria.kotlin.domain.interactor.DeleteInteractor
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.auth.data.query.OAuthQuery
import kotlin.coroutines.CoroutineContext

class DeleteUserOAuthTokenInteractor(
    private val coroutineContext: CoroutineContext,
    private val deleteToken: DeleteInteractor,
) {

    suspend operator fun invoke() {
        withContext(coroutineContext) {
            deleteToken(OAuthQuery.UserToken)
        }
    }
}
