/*
 * Registers a guest user, runs the after-register step with the current project id and the app
 * client id, then updates the project for that user and returns the user. Every step runs on the
 * injected coroutine context and is logged with a debug tag. Failures in the first two steps reach
 * the caller. A failure in the project update is discarded, so the registered user is still
 * returned.
 */
package org.calvavex.bsh.shared.features.user.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.RegisterGuestUserProcessInteractor
import org.calvavex.usersdk.user.domain.interactor.AfterRegisterUserProcessInteractor
import org.calvavex.usersdk.user.domain.model.User

class RegisterGuestBSHUserInteractor(
    private val coroutineContext: CoroutineContext,
    private val registerGuestUserProcessInteractor: RegisterGuestUserProcessInteractor,
    private val afterRegisterUserProcessInteractor: AfterRegisterUserProcessInteractor,
    private val updateProjectInteractor: UpdateProjectInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val appClientId: String,
    private val logger: Logger,
) {
    /**
     * Tag passed to every debug log call in invoke.
     */
    private val TAG = "RegisterGuestR2KUserInteractor"

    suspend operator fun invoke(): User {
        return withContext(coroutineContext) {
            logger.d(TAG, "Generating guest user...")
            val user = registerGuestUserProcessInteractor()
            logger.d(TAG, "Guest user generated with id ${user.id}.\nUpdating guest user...")

            // Arguments are positional: the new user, an empty list, true, the project id read
            // from the user info, and the app client id; their meaning is set by
            // AfterRegisterUserProcessInteractor.
            afterRegisterUserProcessInteractor(
                user,
                listOf(),
                true,
                getUserInfoInteractor.invoke().project.id,
                appClientId
            )

            logger.d(TAG, "Guest user updated.\nUpdating the project...")

            // Any Throwable from the project update is caught here, so invoke still finishes and
            // returns the user.
            try {
                updateProjectInteractor(user)
            } catch (exception: Throwable) {
                // A failed project update does not stop the guest registration
            }

            logger.d(TAG, "Guest user project updated. RegisterGuestR2KUserInteractor finished")

            // The user from the guest registration step is returned as is.
            user
        }
    }
}
