/*
 * Contract listing the interactors the host app must supply to the SDK: reading referrer data,
 * setting the analytics user id, adding and removing the guest token in analytics global
 * attributes, and sending the guest-to-existing-user merge event. Each method returns an abstract
 * interactor whose behaviour is defined by the host, not by the SDK.
 */
package org.calvavex.usersdk.external

import org.calvavex.usersdk.external.domain.GetReferrerFromHostInteractor
import org.calvavex.usersdk.external.domain.PinpointConfigAnalyticsUserIdFromHostInteractor
import org.calvavex.usersdk.external.domain.PutGuestTokenInAnalyticsGlobalAttributesFromHostInteractor
import org.calvavex.usersdk.external.domain.RemoveGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor
import org.calvavex.usersdk.external.domain.SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor

interface UserSdkExternalComponent {
    fun getReferrerFromHostInteractor(): GetReferrerFromHostInteractor
    fun pinpointConfigAnalyticsUserIdFromHostInteractor(): PinpointConfigAnalyticsUserIdFromHostInteractor
    fun putGuestTokenInAnalyticsGlobalAttributesFromHostInteractor(): PutGuestTokenInAnalyticsGlobalAttributesFromHostInteractor
    fun removeGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor(): RemoveGuestTokenFromAnalyticsGlobalAttributesFromHostInteractor
    fun sendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor(): SendMergeGuestUserWithExistingUserAnalyticsEventFromHostInteractor
}
