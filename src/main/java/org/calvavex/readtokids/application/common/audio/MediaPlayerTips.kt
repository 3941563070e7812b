/*
 * Plays one audio tip at a time from a URL, switching the tapped ImageView's icon between stop and
 * volume and reporting play, pause and completion events to the analytics manager. play() checks
 * reachability first, then either toggles the active tip or stops the previous one before starting
 * the new one. currentUrl, tipId and imageView describe the active tip and are cleared by
 * stopSound after every stop, whether it comes from the user, from completion or from an error. A
 * single lazily created MediaPlayer is reused and reset before each new source.
 */
package org.calvavex.readtokids.application.common.audio

import android.media.MediaPlayer
import android.widget.ImageView

import com.afollestad.materialdialogs.MaterialDialog

import org.calvavex.bsh.shared.features.tips.tipplayer.VroomTipsAudioAnalyticsManager
import org.calvavex.common.reachability.Reachability
import org.calvavex.readtokids.R

class MediaPlayerTips(
    private val vroomTipsAudioAnalyticsManager: VroomTipsAudioAnalyticsManager,
    private val reachability: Reachability
) {

    private var currentUrl: String? = null
    private var tipId: Int? = null
    private var imageView: ImageView? = null

    /**
     * Playback starts only after asynchronous preparation ends; completion and errors both go
     * through stopSound so the icon and state are reset.
     */
    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer().apply {
            setOnPreparedListener {
                start()
            }
            setOnCompletionListener {
                stopSound(isFinished = true)
            }
            // Returning true marks the error handled, so Android does not also call the completion
            // listener.
            setOnErrorListener { _, _, _ ->
                stopSound(isFinished = false)
                true
            }
        }
    }

    private fun playSound(url: String, id: Int) {
        vroomTipsAudioAnalyticsManager.playAudio(id)
        imageView?.setImageResource(R.drawable.ic_stop)
        with(mediaPlayer) {
            // setDataSource is only allowed on an idle player, so reset() must come first.
            reset()
            setDataSource(url)
            prepareAsync()
        }
    }

    fun play(url: String, id: Int, imageView: ImageView) {
        if (!reachability.isReachable()) {
            MaterialDialog.Builder(imageView.context)
                .content(R.string.ls_home_search_no_network)
                .positiveText(R.string.ls_generic_accept)
                .build()
                .show()
            return
        }
        when {
            // stopSound nulls this.imageView, so a match means this view's tip is active: a tap
            // stops it while playing, and otherwise, while still preparing, reloads it.
            imageView == this.imageView -> if (mediaPlayer.isPlaying) stopSound(isFinished = false) else playSound(url, id)
            else -> {
                // The previous tip is stopped before its state is overwritten, so it reports a
                // pause and gets its icon back.
                if (currentUrl != null) {
                    stopSound(isFinished = false)
                }
                currentUrl = url
                tipId = id
                this.imageView = imageView
                playSound(url, id)
            }
        }
    }

    /**
     * isFinished selects the analytics event, completion or pause; no event is sent when no tip is
     * set.
     */
    fun stopSound(isFinished: Boolean) {
        tipId?.let {
            if (isFinished) vroomTipsAudioAnalyticsManager.completeAudio(it)
            else vroomTipsAudioAnalyticsManager.pauseAudio(it)
        }
        mediaPlayer.reset()
        imageView?.setImageResource(R.drawable.ic_volume_high)
        currentUrl = null
        tipId = null
        imageView = null
    }
}
