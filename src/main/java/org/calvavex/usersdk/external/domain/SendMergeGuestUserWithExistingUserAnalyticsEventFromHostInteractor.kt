package org.calvavex.usersdk.external.domain

abstract class SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor {

    /**
     * All three parameters are strings, so swapping guestUserId and userId still compiles. Keep
     * the argument order.
     */
    abstract suspend operator fun invoke(
        guestToken: String,
        guestUserId: String,
        userId: String,
    )
}
