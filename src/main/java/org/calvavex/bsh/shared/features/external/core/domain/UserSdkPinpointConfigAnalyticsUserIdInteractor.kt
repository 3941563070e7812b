/*
 * Bridges the user SDK to host analytics: the user and ID that the SDK supplies are passed
 * unchanged to the host's Pinpoint analytics user-ID interactor.
 */
package org.calvavex.bsh.shared.features.external.core.domain

import org.calvavex.core.analytics.domain.interactors.PinpointConfigAnalyticsUserIdInteractor
import org.calvavex.usersdk.external.domain.PinpointConfigAnalyticsUserIdFromHostInteractor
import org.calvavex.usersdk.user.domain.model.User

class UserSdkPinpointConfigAnalyticsUserIdInteractor(
    private val pinpointConfigAnalyticsUserIdInteractor: PinpointConfigAnalyticsUserIdInteractor
) : PinpointConfigAnalyticsUserIdFromHostInteractor() {
    override suspend fun invoke(user: User, userId: String) {
        pinpointConfigAnalyticsUserIdInteractor(user, userId)
    }
}
