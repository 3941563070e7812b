/*
 * Runs the login steps in a fixed order: authenticate with the credentials, fetch the user with
 * MainOperation, then save that user. The method returns whatever the save interactor returns.
 */
package org.calvavex.usersdk.user.domain.interactor

import com.melreria.kotlin.data.operation.MainOperation
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.auth.domain.interactor.LoginUserInteractor
import org.calvavex.usersdk.auth.domain.model.AuthCredentials
import org.calvavex.usersdk.user.domain.model.User
import kotlin.coroutines.CoroutineContext

class LoginUserProcessInteractor constructor(
        private val coroutineContext: CoroutineContext,
        private val loginUserInteractor: LoginUserInteractor,
        private val getUserInteractor: GetUserInteractor,
        private val saveUserInteractor: SaveUserInteractor
) {

    suspend operator fun invoke(credentials: AuthCredentials): User = withContext(coroutineContext) {
        // The result is ignored. An exception here ends the sequence before any user is fetched or
        // saved.
        loginUserInteractor(credentials)
        val user = getUserInteractor(MainOperation)
        return@withContext saveUserInteractor(user)
    }
}
