/*
 * Builds the default tip audio analytics manager once, at construction, from the Analytics that an
 * AnalyticsComponent supplies.
 */
package org.calvavex.bsh.shared.features.tips.tipplayer

import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent

internal class VroomTipsAudioDefaultModule(
    analyticsComponent: AnalyticsComponent
) : VroomTipsAudioComponent {
    override val vroomTipsAudioAnalyticsManager: VroomTipsAudioAnalyticsManager =
        VroomTipsAudioDefaultAnalyticsManager(analyticsComponent.analytics)
}
