package com.calvavex.core.analytics.interactors

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.calvavex.analytics.Analytics

/**
 * Adds a just registered guest user to the global analytics attributes, with the same keys
 * PinpointConfigAnalyticsAttributesInteractor writes for a stored guest token.
 */
class PutGuestTokenInAnalyticsGlobalAttributesInteractor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val analytics: Analytics,
) {
    suspend operator fun invoke(guestUserId: String, guestToken: String): Unit = withContext(coroutineDispatcher) {
        analytics.addGlobalProperties(
            mapOf("user_id" to guestUserId, "guest_token" to guestToken, "auth_provider" to "GUESTTOKEN")
        )
    }
}
