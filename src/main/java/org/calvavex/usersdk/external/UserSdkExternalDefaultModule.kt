/*
 * Implements UserSdkExternalComponent by forwarding every call unchanged to the host's
 * UserSdkExternalFromHostComponent, so each interactor comes from the host. Whether a call returns
 * a fresh or a shared instance depends on the host component, since this module keeps no state
 * beyond that one reference.
 */
package org.calvavex.usersdk.external

import org.calvavex.usersdk.UserSdkExternalFromHostComponent
import org.calvavex.usersdk.external.domain.GetReferrerFromHostInteractor
import org.calvavex.usersdk.external.domain.PinpointConfigAnalyticsUserIdFromHostInteractor
import org.calvavex.usersdk.external.domain.PutGuestTokenInAnalyticsGlobalAttributesFromHostInteractor
import org.calvavex.usersdk.external.domain.RemoveGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor
import org.calvavex.usersdk.external.domain.SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor

/**
 * Lets SDK code depend only on UserSdkExternalComponent while the host supplies its own component
 * type at construction.
 */
internal class UserSdkExternalDefaultModule(
    private val userSdkExternalFromHost: UserSdkExternalFromHostComponent
) : UserSdkExternalComponent {

    override fun getReferrerFromHostInteractor(): GetReferrerFromHostInteractor {
        return userSdkExternalFromHost.getReferrerFromHostInteractor()
    }

    override fun pinpointConfigAnalyticsUserIdFromHostInteractor(): PinpointConfigAnalyticsUserIdFromHostInteractor {
        return userSdkExternalFromHost.pinpointConfigAnalyticsUserIdFromHostInteractor()
    }

    override fun putGuestTokenInAnalyticsGlobalAttributesFromHostInteractor(): PutGuestTokenInAnalyticsGlobalAttributesFromHostInteractor {
        return userSdkExternalFromHost.putGuestTokenInAnalyticsGlobalAttributesFromHostInteractor()
    }

    override fun removeGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor(): RemoveGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor {
        return userSdkExternalFromHost.removeGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor()
    }

    /**
     * Like the other methods, this has no caching or checks, so any exception the host throws
     * reaches the caller.
     */
    override fun sendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor(): SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor {
        return userSdkExternalFromHost.sendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor()
    }
}
