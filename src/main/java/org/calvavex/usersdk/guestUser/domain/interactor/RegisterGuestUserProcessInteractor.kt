/*
 * Runs the whole guest sign-up on the given dispatcher. It registers a guest, stores the returned
 * token, logs the guest in with that token, and records the token in analytics attributes as a
 * best-effort child job, then returns the registered user. The steps run strictly in order. A
 * failure in registration, saving or login propagates and skips every later step.
 */
package org.calvavex.usersdk.guestUser.domain.interactor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.external.domain.PutGuestTokenInAnalyticsGlobalAttributesFromHostInteractor
import org.calvavex.usersdk.guestUser.domain.model.GuestUserToken

class RegisterGuestUserProcessInteractor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val registerGuestUserInteractor: RegisterGuestUserInteractor,
    private val saveGuestUserTokenInteractor: SaveGuestUserTokenInteractor,
    private val loginGuestUserInteractor: LoginGuestUserInteractor,
    private val putGuestTokenInAnalyticsGlobalAttributesInteractor: PutGuestTokenInAnalyticsGlobalAttributesFromHostInteractor
) {
    suspend operator fun invoke() = withContext(coroutineDispatcher) {
        val result = registerGuestUserInteractor.invoke()
        // Saving comes before login, so the token stays stored even if login then fails.
        saveGuestUserTokenInteractor.invoke(GuestUserToken(result.user.id, result.guestToken))
        loginGuestUserInteractor.invoke(GuestUserToken(result.user.id, result.guestToken))

        // This child runs inside withContext's scope, so invoke does not return until it finishes.
        // A failure here is ignored, since the guest is already logged in.
        launch {
            try {
                putGuestTokenInAnalyticsGlobalAttributesInteractor(result.user.id, result.guestToken)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // ignore exception
            }
        }

        result.user
    }
}
