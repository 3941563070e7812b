package org.calvavex.usersdk.guestUser.domain.interactor

import kotlinx.coroutines.CoroutineDispatcher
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
        // The token is saved before login, so it stays stored even if login throws.
        saveGuestUserTokenInteractor.invoke(GuestUserToken(result.user.id, result.guestToken))
        loginGuestUserInteractor.invoke(GuestUserToken(result.user.id, result.guestToken))

        // This child runs inside withContext's scope, so invoke does not return until it finishes,
        // and a failure here fails the whole call.
        launch {
            putGuestTokenInAnalyticsGlobalAttributesInteractor(result.user.id, result.guestToken)
        }

        result.user
    }
}
