/*
 * Exposes the tip audio analytics manager so callers can get it from one component.
 */
package org.calvavex.bsh.shared.features.tips.tipplayer

interface VroomTipsAudioComponent {
    val vroomTipsAudioAnalyticsManager: VroomTipsAudioAnalyticsManager
}
