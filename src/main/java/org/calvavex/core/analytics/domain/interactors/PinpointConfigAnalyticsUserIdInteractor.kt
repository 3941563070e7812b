/*
 * Stores the user's id for analytics and then configures analytics attributes with the Android app
 * client id. Both steps run in that order on the injected coroutine context.
 */
package org.calvavex.core.analytics.domain.interactors

import kotlinx.coroutines.withContext
import org.calvavex.usersdk.user.domain.model.User
import kotlin.coroutines.CoroutineContext

class PinpointConfigAnalyticsUserIdInteractor(
    private val coroutineContext: CoroutineContext,
    private val putAnalyticsUserIdInteractor: PutAnalyticsUserIdInteractor,
    private val pinpointConfigAnalyticsAttributesInteractor: PinpointConfigAnalyticsAttributesInteractor
) {
    suspend operator fun invoke(user: User, androidAppClientId: String) {
        withContext(coroutineContext) {
            // Only the user's id is taken from the User; nothing else on it is used here.
            putAnalyticsUserIdInteractor(user.id)
            pinpointConfigAnalyticsAttributesInteractor(androidAppClientId = androidAppClientId)
        }
    }
}
