package com.calvavex.core.analytics.interactors

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.calvavex.analytics.Analytics

/**
 * Global attributes can only be overwritten, so the guest token is set to the text "null", as
 * PinpointConfigAnalyticsAttributesInteractor does when no guest token is stored.
 */
class RemoveGuestTokenFromAnalyticsGlobalAttributesInteractor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val analytics: Analytics,
) {
    suspend operator fun invoke(): Unit = withContext(coroutineDispatcher) {
        analytics.addGlobalProperties(mapOf("guest_token" to "null"))
    }
}
