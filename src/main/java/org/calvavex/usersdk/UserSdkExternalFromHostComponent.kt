/*
 * Declares the hooks that the host app supplies to the SDK: its referrer, plus analytics actions
 * for the user id, for adding and removing the guest token in global attributes, and for the
 * guest-to-existing-user merge event.
 */
package org.calvavex.usersdk

import org.calvavex.usersdk.external.domain.GetReferrerFromHostInteractor
import org.calvavex.usersdk.external.domain.PinpointConfigAnalyticsUserIdFromHostInteractor
import org.calvavex.usersdk.external.domain.PutGuestTokenInAnalyticsGlobalAttributesFromHostInteractor
import org.calvavex.usersdk.external.domain.RemoveGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor
import org.calvavex.usersdk.external.domain.SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor

/**
 * Passed once into UserSdkDefaultModule, which wraps it in UserSdkExternalDefaultModule.
 */
interface UserSdkExternalFromHostComponent {

    fun getReferrerFromHostInteractor(): GetReferrerFromHostInteractor

    fun pinpointConfigAnalyticsUserIdFromHostInteractor(): PinpointConfigAnalyticsUserIdFromHostInteractor

    fun putGuestTokenInAnalyticsGlobalAttributesFromHostInteractor(): PutGuestTokenInAnalyticsGlobalAttributesFromHostInteractor

    fun removeGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor(): RemoveGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor

    fun sendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor(): SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor
}
