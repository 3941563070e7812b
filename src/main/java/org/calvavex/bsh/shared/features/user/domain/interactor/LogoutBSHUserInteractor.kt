/*
 * Logs the current user out on the injected coroutine context. It deletes the stored user, then
 * the backed-up previous project, then the OAuth token, in that order. When the user type is NONE
 * it returns at once. Calling it with no user present therefore deletes nothing.
 */
package org.calvavex.bsh.shared.features.user.domain.interactor

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.bsh.shared.features.experience.domain.interactor.DeleteBackedUpPreviousProjectInteractor
import org.calvavex.usersdk.auth.domain.interactor.DeleteUserOAuthTokenInteractor
import org.calvavex.usersdk.user.domain.interactor.DeleteUserInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserTypeInteractor
import org.calvavex.usersdk.user.domain.model.UserType

class LogoutBSHUserInteractor(
    private val coroutineContext: CoroutineContext,
    private val getUserTypeInteractor: GetUserTypeInteractor,
    private val deleteUserInteractor: DeleteUserInteractor,
    private val deleteBackedUpPreviousProjectInteractor: DeleteBackedUpPreviousProjectInteractor,
    private val deleteUserTokenInteractor: DeleteUserOAuthTokenInteractor,
) {

    suspend operator fun invoke() {
        withContext(coroutineContext) {
            val userType = getUserTypeInteractor()

            // With no user, all three deletions are skipped together; none runs on its own.
            if (userType == UserType.NONE)
                return@withContext

            deleteUserInteractor()
            deleteBackedUpPreviousProjectInteractor()
            deleteUserTokenInteractor()
        }
    }
}
