package org.calvavex.usersdk.external.domain

import org.calvavex.usersdk.user.domain.model.User

abstract class PinpointConfigAnalyticsUserIdFromHostInteractor {
    /**
     * The user argument is the SDK's User model, not a bare id; appClientId is the app's client id.
     */
    abstract suspend operator fun invoke(user: User, appClientId: String)
}
