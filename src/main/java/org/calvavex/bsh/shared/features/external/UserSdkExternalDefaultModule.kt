/*
 * Adapts core referrer and analytics interactors into the user SDK's own wrapper types, with one
 * wrapper for each core interactor. Nothing is cached: every method call builds a fresh wrapper
 * and asks the core component for its interactor again. A caller that needs one stable instance
 * must keep the returned value itself.
 */
package org.calvavex.bsh.shared.features.external

import org.calvavex.bsh.shared.features.external.core.domain.UserSdkGetReferrerInteractor
import org.calvavex.bsh.shared.features.external.core.domain.UserSdkPinpointConfigAnalyticsUserIdInteractor
import org.calvavex.bsh.shared.features.external.core.domain.UserSdkPutGuestTokenInAnalyticsGlobalAttributesInteractor
import org.calvavex.bsh.shared.features.external.core.domain.UserSdkRemoveGuestTokenFromAnalyticsGlobalAttributesInteractor
import org.calvavex.bsh.shared.features.external.core.domain.UserSdkSendMergeGuestUserWithExistingUserAnalyticsEventInteractor
import org.calvavex.core.analytics.AnalyticsComponent
import org.calvavex.core.referrer.ReferrerComponent

class UserSdkExternalDefaultModule(
    private val referrerComponent: ReferrerComponent,
    private val coreAnalyticsComponent: AnalyticsComponent
) : UserSdkExternalComponent {
    /**
     * This is the only wrapper backed by referrerComponent; the other four methods all draw on
     * coreAnalyticsComponent.
     */
    override fun userSdkGetReferrerInteractor(): UserSdkGetReferrerInteractor = UserSdkGetReferrerInteractor(
        getReferrerInteractor = referrerComponent.getReferrerInteractor()
    )

    /**
     * Each wrapper takes exactly one named core interactor. Adding a new wrapper therefore needs a
     * new method in the interface and a matching accessor on the core component.
     */
    override fun userSdkPinpointConfigAnalyticsUserIdInteractor(): UserSdkPinpointConfigAnalyticsUserIdInteractor =
        UserSdkPinpointConfigAnalyticsUserIdInteractor(
            pinpointConfigAnalyticsUserIdInteractor = coreAnalyticsComponent.pinpointConfigAnalyticsUserIdInteractor()
        )

    /**
     * The put and remove wrappers both reach the core through the same coreAnalyticsComponent
     * passed to the constructor. Each call still requests a fresh core interactor from it.
     */
    override fun userSdkPutGuestTokenInAnalyticsGlobalAttributesInteractor(): UserSdkPutGuestTokenInAnalyticsGlobalAttributesInteractor =
        UserSdkPutGuestTokenInAnalyticsGlobalAttributesInteractor(
            putGuestTokenInAnalyticsGlobalAttributesInteractor = coreAnalyticsComponent.putGuestTokenInAnalyticsGlobalAttributesInteractor()
        )

    override fun userSdkRemoveGuestTokenFromAnalyticsGlobalAttributesInteractor(): UserSdkRemoveGuestTokenFromAnalyticsGlobalAttributesInteractor =
        UserSdkRemoveGuestTokenFromAnalyticsGlobalAttributesInteractor(
            removeGuestTokenFromAnalyticsGlobalAttributesInteractor = coreAnalyticsComponent.removeGuestTokenFromAnalyticsGlobalAttributesInteractor()
        )

    override fun userSdkSendMergeGuestUserWithExistingUserAnalyticsEventInteractor(): UserSdkSendMergeGuestUserWithExistingUserAnalyticsEventInteractor =
        UserSdkSendMergeGuestUserWithExistingUserAnalyticsEventInteractor(
            sendMergeGuestUserWithExistingUserAnalyticsEventInteractor = coreAnalyticsComponent.sendMergeGuestUserWithExistingUserAnalyticsEventInteractor()
        )
}
