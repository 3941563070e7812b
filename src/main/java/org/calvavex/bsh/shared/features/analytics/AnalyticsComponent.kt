/*
 * Declares what the analytics feature exposes to other code: the two tracking interactors, the
 * combined analytics sink, and the Pinpoint client for direct use.
 */
package org.calvavex.bsh.shared.features.analytics

import org.calvavex.analytics.Analytics
import org.calvavex.analytics.PinpointAnalytics
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackNotificationSettingsInteractor
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor

interface AnalyticsComponent {
    fun trackScreenViewInteractor(): TrackScreenViewInteractor
    val trackNotificationOpenedInteractor: TrackNotificationSettingsInteractor
    val analytics: Analytics
    val pinpointAnalytics: PinpointAnalytics
}
