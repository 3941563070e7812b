package org.calvavex.usersdk.external.domain

import org.calvavex.usersdk.user.domain.model.User

abstract class PinpointConfigAnalyticsUserIdFromHostInteractor {
    /**
     * The user argument is the SDK's User model, not a bare id, and provider may be null.
     */
    abstract suspend operator fun invoke(user: User, provider: String?)
}
