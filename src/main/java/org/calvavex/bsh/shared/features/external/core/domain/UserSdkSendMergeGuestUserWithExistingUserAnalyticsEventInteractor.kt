package org.calvavex.bsh.shared.features.external.core.domain

import com.calvavex.core.analytics.interactors.SendMergeGuestUserWithExistingUserAnalyticsEventInteractor
import org.calvavex.usersdk.external.domain.SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor

class UserSdkSendMergeGuestUserWithExistingUserAnalyticsEventInteractor(
    private val sendMergeGuestUserWithExistingUserAnalyticsEventInteractor: SendMergeGuestUserWithExistingUserAnalyticsEventInteractor
) : SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor() {
    override suspend fun invoke(
        guestUserId: String,
        existingUserId: String,
        token: String
    ) {
        // All three parameters are strings, so the compiler won't catch a reordering. Keep the
        // guest id first, then the existing id, then the token.
        sendMergeGuestUserWithExistingUserAnalyticsEventInteractor(guestUserId, existingUserId, token)
    }
}
