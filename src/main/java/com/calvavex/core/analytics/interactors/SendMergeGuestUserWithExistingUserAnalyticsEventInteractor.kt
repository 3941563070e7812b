package com.calvavex.core.analytics.interactors

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.MergeGuestUser

/**
 * Sends the event telling that a guest user was merged into the user who logged in or signed up.
 * The arguments come in the event's field order.
 */
class SendMergeGuestUserWithExistingUserAnalyticsEventInteractor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val analytics: Analytics,
) {
    suspend operator fun invoke(guestToken: String, guestUserId: String, userId: String): Unit = withContext(coroutineDispatcher) {
        analytics.sendEvent(MergeGuestUser(guestToken, guestUserId, userId))
    }
}
