/*
 * Holds, as private constructor fields, what an account deletion draws on: a coroutine context,
 * the user API client string, interactors to read and delete the stored user, a network delete
 * interactor, an OAuth token source and a logger.
 */
package org.calvavex.usersdk.user.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import kotlin.coroutines.CoroutineContext
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor

class DeleteUserAccountInteractor(
    private val coroutineContext: CoroutineContext,
    private val userApiClient: String,
    private val getUserInteractor: GetUserInteractor,
    private val deleteUserInteractor: DeleteUserInteractor,
    private val deleteUserAccountNetworkInteractor: DeleteInteractor,
    private val getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
    private val logger: Logger
)
