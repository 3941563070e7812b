/*
 * Contract through which the user SDK obtains referrer and analytics interactors. These cover
 * reading the referrer, configuring the analytics user id, putting the guest token into analytics
 * global attributes, removing it from them, and sending the guest-merge analytics event. Every
 * member is a function rather than a property, so an implementation may return a new instance on
 * each call.
 */
package org.calvavex.bsh.shared.features.external

import org.calvavex.bsh.shared.features.external.core.domain.UserSdkGetReferrerInteractor
import org.calvavex.bsh.shared.features.external.core.domain.UserSdkPinpointConfigAnalyticsUserIdInteractor
import org.calvavex.bsh.shared.features.external.core.domain.UserSdkPutGuestTokenInAnalyticsGlobalAttributesInteractor
import org.calvavex.bsh.shared.features.external.core.domain.UserSdkRemoveGuestTokenFromAnalyticsGlobalAttributesInteractor
import org.calvavex.bsh.shared.features.external.core.domain.UserSdkSendMergeGuestUserWithExistingUserAnalyticsEventInteractor

interface UserSdkExternalComponent {
    fun userSdkGetReferrerInteractor(): UserSdkGetReferrerInteractor

    fun userSdkPinpointConfigAnalyticsUserIdInteractor(): UserSdkPinpointConfigAnalyticsUserIdInteractor

    fun userSdkPutGuestTokenInAnalyticsGlobalAttributesInteractor(): UserSdkPutGuestTokenInAnalyticsGlobalAttributesInteractor

    fun userSdkRemoveGuestTokenFromAnalyticsGlobalAttributesInteractor(): UserSdkRemoveGuestTokenFromAnalyticsGlobalAttributesInteractor

    fun userSdkSendMergeGuestUserWithExistingUserAnalyticsEventInteractor(): UserSdkSendMergeGuestUserWithExistingUserAnalyticsEventInteractor
}
