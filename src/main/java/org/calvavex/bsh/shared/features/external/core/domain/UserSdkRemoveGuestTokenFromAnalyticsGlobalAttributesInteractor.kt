/*
 * Lets the user SDK clear the guest token from the host's analytics global attributes by
 * delegating to the core interactor, which takes no arguments and returns nothing.
 */
package org.calvavex.bsh.shared.features.external.core.domain

import com.calvavex.core.analytics.interactors.RemoveGuestTokenFromAnalyticsGlobalAttributesInteractor
import org.calvavex.usersdk.external.domain.RemoveGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor

class UserSdkRemoveGuestTokenFromAnalyticsGlobalAttributesInteractor(
    private val removeGuestTokenFromAnalyticsGlobalAttributesInteractor: RemoveGuestTokenFromAnalyticsGlobalAttributesInteractor
) : RemoveGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor() {
    override suspend fun invoke() {
        removeGuestTokenFromAnalyticsGlobalAttributesInteractor()
    }
}
