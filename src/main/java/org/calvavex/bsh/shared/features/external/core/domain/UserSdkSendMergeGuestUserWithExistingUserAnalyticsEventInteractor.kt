package org.calvavex.bsh.shared.features.external.core.domain

import com.calvavex.core.analytics.interactors.SendMergeGuestUserWithExistingUserAnalyticsEventInteractor
import org.calvavex.usersdk.external.domain.SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor

class UserSdkSendMergeGuestUserWithExistingUserAnalyticsEventInteractor(
    private val sendMergeGuestUserWithExistingUserAnalyticsEventInteractor: SendMergeGuestUserWithExistingUserAnalyticsEventInteractor
) : SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor() {
    override suspend fun invoke(
        guestToken: String,
        guestUserId: String,
        userId: String
    ) {
        // All three parameters are strings, so the compiler won't catch a reordering. Keep the
        // token, then guest id, then user id.
        sendMergeGuestUserWithExistingUserAnalyticsEventInteractor(guestToken, guestUserId, userId)
    }
}
