/*
 * Turns each tip audio event into one generated analytics model that carries the sound id, then
 * sends it through the injected Analytics. It keeps no state, so calls may repeat in any order.
 */
package org.calvavex.bsh.shared.features.tips.tipplayer

import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.TipAudioCompleted
import org.calvavex.analytics.generated.models.TipAudioPause
import org.calvavex.analytics.generated.models.TipAudioPlay

internal class VroomTipsAudioDefaultAnalyticsManager(
    private val analytics: Analytics
) : VroomTipsAudioAnalyticsManager {
    override fun playAudio(fantasySoundId: Int) {
        analytics.sendEvent(
            TipAudioPlay(
                fantasySoundId
            )
        )
    }

    /**
     * The pause and completion models take the id as text, so the id is converted with toString.
     */
    override fun pauseAudio(fantasySoundId: Int) {
        analytics.sendEvent(
            TipAudioPause(
                fantasySoundId.toString()
            )
        )
    }

    override fun completeAudio(fantasySoundId: Int) {
        analytics.sendEvent(
            TipAudioCompleted(
                fantasySoundId.toString()
            )
        )
    }
}
