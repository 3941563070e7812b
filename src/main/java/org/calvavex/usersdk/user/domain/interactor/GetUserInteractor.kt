/*
 * Reads the current user through a generic get interactor on the injected coroutine context. It
 * pairs a user query with whatever operation the caller passes in.
 */
package org.calvavex.usersdk.user.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.domain.interactor.GetInteractor
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.user.data.query.GetUserQuery
import org.calvavex.usersdk.user.domain.model.User

class GetUserInteractor(
    private val coroutineContext: CoroutineContext,
    private val userApiClient: String,
    private val getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
    private val getInteractor: GetInteractor<User>,
    private val logger: Logger
) {
    /**
     * The caller's operation decides which source is read.
     */
    suspend operator fun invoke(operation: Operation): User = withContext(context = coroutineContext) {
        // A new query is built on each call from the API client string and the token interactor
        // itself, not a token value, so this method reads no token directly.
        val query = GetUserQuery(userApiClient, getUserOAuthTokenInteractor)
        return@withContext getInteractor(query, operation)
    }
}
