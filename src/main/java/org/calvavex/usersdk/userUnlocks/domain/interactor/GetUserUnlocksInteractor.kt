/*
 * Fetches the user's unlocks. Each call builds a fresh GetUserUnlocksQuery and hands it to the
 * injected GetAllInteractor, whose result is returned as the list of domain unlocks. The work runs
 * in the injected coroutine context.
 */
package org.calvavex.usersdk.userUnlocks.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.userUnlocks.data.query.GetUserUnlocksQuery
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock
import kotlin.coroutines.CoroutineContext

class GetUserUnlocksInteractor(
    private val coroutineContext: CoroutineContext,
    private val userApiClient: String,
    private val getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
    private val getInteractor: GetAllInteractor<Unlock>,
    private val logger: Logger
) {

    /**
     * Nothing here catches errors, so any exception from the query or the interactor reaches the
     * caller unchanged.
     */
    suspend operator fun invoke(): List<Unlock> {
        return withContext(coroutineContext) {
            GetUserUnlocksQuery(
                userApiClient = userApiClient,
                getUserOAuthTokenInteractor = getUserOAuthTokenInteractor
            ).let { getInteractor(it) }
        }
    }
}
