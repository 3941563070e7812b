package org.calvavex.usersdk.external.domain

abstract class SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor {

    /**
     * All three parameters are strings, so swapping oldUserId and newUserId still compiles. Keep
     * the argument order.
     */
    abstract suspend operator fun invoke(
        oldUserId: String,
        newUserId: String,
        authToken: String,
    )
}
