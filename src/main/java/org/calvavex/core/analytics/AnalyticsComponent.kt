/*
 * Declares the factory methods through which the program gets its analytics interactors, each
 * returned ready-built so callers never assemble dependencies themselves. AnalyticsDefaultModule
 * is the implementation here; it decides which parts are fresh and which are shared.
 */
package org.calvavex.core.analytics

import com.calvavex.core.analytics.interactors.PutGuestTokenInAnalyticsGlobalAttributesInteractor
import com.calvavex.core.analytics.interactors.RemoveGuestTokenFromAnalyticsGlobalAttributesInteractor
import com.calvavex.core.analytics.interactors.SendMergeGuestUserWithExistingUserAnalyticsEventInteractor
import org.calvavex.core.analytics.domain.interactors.GetUserInfoAnalyticsInteractor
import org.calvavex.core.analytics.domain.interactors.PinpointConfigAnalyticsAttributesInteractor
import org.calvavex.core.analytics.domain.interactors.PinpointConfigAnalyticsUserIdInteractor
import org.calvavex.core.analytics.domain.interactors.PutAnalyticsAccessCodeInteractor
import org.calvavex.core.analytics.domain.interactors.PutAnalyticsProjectIdInteractor
import org.calvavex.core.analytics.domain.interactors.UpdateAnalyticsGlobalPropertiesInteractor

/**
 * AnalyticsDefaultModule builds a new interactor object on every call, so a caller that wants to
 * keep one instance must hold on to the returned reference.
 */
interface AnalyticsComponent {

    fun getUserInfoAnalyticsModelInteractor(): GetUserInfoAnalyticsInteractor
    fun pinpointConfigAnalyticsAttributesInteractor(): PinpointConfigAnalyticsAttributesInteractor
    fun pinpointConfigAnalyticsUserIdInteractor(): PinpointConfigAnalyticsUserIdInteractor
    fun putAnalyticsAccessCodeInteractor(): PutAnalyticsAccessCodeInteractor
    fun putAnalyticsProjectIdInteractor(): PutAnalyticsProjectIdInteractor
    /**
     * In the default module, the guest token put and remove factories and the merge event factory
     * are backed only by the Analytics instance, not by the cached user model.
     */
    fun putGuestTokenInAnalyticsGlobalAttributesInteractor(): PutGuestTokenInAnalyticsGlobalAttributesInteractor
    fun removeGuestTokenFromAnalyticsGlobalAttributesInteractor(): RemoveGuestTokenFromAnalyticsGlobalAttributesInteractor
    fun sendMergeGuestUserWithExistingUserAnalyticsEventInteractor(): SendMergeGuestUserWithExistingUserAnalyticsEventInteractor
    fun updateAnalyticsGlobalPropertiesInteractor(): UpdateAnalyticsGlobalPropertiesInteractor
}
