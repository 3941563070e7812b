/*
 * Lets the user SDK store the guest and session tokens in the host's analytics global attributes
 * by delegating to the core interactor.
 */
package org.calvavex.bsh.shared.features.external.core.domain

import com.calvavex.core.analytics.interactors.PutGuestTokenInAnalyticsGlobalAttributesInteractor
import org.calvavex.usersdk.external.domain.PutGuestTokenInAnalyticsGlobalAttributesFromHostInteractor

class UserSdkPutGuestTokenInAnalyticsGlobalAttributesInteractor(
    private val putGuestTokenInAnalyticsGlobalAttributesInteractor: PutGuestTokenInAnalyticsGlobalAttributesInteractor
) : PutGuestTokenInAnalyticsGlobalAttributesFromHostInteractor() {
    override suspend fun invoke(
        guestToken: String,
        sessionToken: String
    ) {
        // Both arguments are strings, so the compiler won't catch a swap; keep the guest token
        // before the session token.
        putGuestTokenInAnalyticsGlobalAttributesInteractor(
            guestToken,
            sessionToken
        )
    }
}
