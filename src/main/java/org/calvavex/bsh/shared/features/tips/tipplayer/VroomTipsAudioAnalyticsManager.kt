/*
 * Contract for reporting tip audio play, pause and completion to analytics.
 */
package org.calvavex.bsh.shared.features.tips.tipplayer

interface VroomTipsAudioAnalyticsManager {
    fun playAudio(fantasySoundId: Int)
    fun pauseAudio(fantasySoundId: Int)
    fun completeAudio(fantasySoundId: Int)
}
