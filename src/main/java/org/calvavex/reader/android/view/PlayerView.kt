package org.calvavex.reader.android.view

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.SeekBar
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.properties.Delegates
import org.calvavex.reader.android.R
import org.calvavex.reader.android.audio.ByteArrayLazyDataSource
import org.calvavex.reader.android.databinding.PlayerViewBinding
import org.calvavex.render.ui.reader.ByteArrayProvider

class PlayerView : FrameLayout {
    private val timer = Timer()
    private val notifyTimeHandler = Handler(Looper.getMainLooper())
    /**
     * This runs on the main thread because the timer only posts it through notifyTimeHandler, and
     * it reads exoPlayer, which is first built during the constructor on that thread.
     */
    private val notifyTimeRunnable = Runnable {
        onDisplayProgress(
            displayedProgressInMillis = exoPlayer.currentPosition.toInt(),
            maxDurationInMillis = exoPlayer.duration.toInt()
        )
    }

    /**
     * The play, pause, mute, complete and seek reports also need loadedHref to be non-null, so
     * nothing is sent before a load or after stop().
     */
    var callback: Callback? = null

    private val playDrawable: VectorDrawableCompat by lazy {
        VectorDrawableCompat.create(resources, R.drawable.ic_play_arrow, context.theme)!!
    }
    private val pauseDrawable by lazy {
        VectorDrawableCompat.create(resources, R.drawable.ic_pause, context.theme)!!
    }
    private val mutedDrawable by lazy {
        VectorDrawableCompat.create(resources, R.drawable.ic_volume_off, context.theme)!!
    }
    private val unMutedDrawable by lazy {
        VectorDrawableCompat.create(resources, R.drawable.ic_volume_up, context.theme)!!
    }
    private val optionsDrawable by lazy {
        VectorDrawableCompat.create(resources, R.drawable.ic_more_vert, context.theme)!!
    }

    private var timerNotifierTask: TimerTask? = null

    private var currentMediaSource: MediaSource? = null
    /**
     * Each write also updates the menu checkbox, so the first write (from load) builds
     * autoPlayItem and, through it, the popup menu.
     */
    private var autoPlay by Delegates.observable(false) { _, _, newValue ->
        autoPlayItem.isChecked = newValue
    }

    var isShowingPopupMenu: Boolean = false
    /**
     * This is false while the user drags the thumb, so timer ticks don't pull it back to the
     * playing position.
     */
    private var seekBarAutoUpdatesEnabled = true
    private var loadedHref: String? by Delegates.observable(null) { _, _, newValue ->
        if (newValue != null) errorHref = null
    }
    /**
     * onPlayerError copies the failing href here, which nulls loadedHref until retry() restores
     * it.
     */
    private var errorHref: String? by Delegates.observable(null) { _, _, newValue ->
        if (newValue != null) loadedHref = null
    }

    private lateinit var binding: PlayerViewBinding

    /**
     * This is built on first access, which happens in initMuteButton during the constructor.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(context).build()
    }

    /** PopUp Menu */
    private val popupMenu: PopupMenu by lazy {
        PopupMenu(context, binding.optionsBtn).apply {
            inflate(R.menu.menu_player_options)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.auto_play -> {
                        autoPlay = autoPlay.not()
                        this@PlayerView.callback?.onAutoPlayConfigurationChange(autoPlay)
                    }
                }
                // Returning false reports the click as not consumed by this listener.
                false
            }
            setOnDismissListener {
                isShowingPopupMenu = false
            }
        }
    }

    private val autoPlayItem: MenuItem by lazy {
        // The !! throws if the inflated menu has no auto_play item. Both expand listeners return
        // false, which blocks the action view from expanding or collapsing.
        popupMenu.menu.findItem(R.id.auto_play)!!.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
            actionView = View(context)
            setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return false
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    return false
                }
            })
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The binding must exist before anything below, because every later step and every
        // listener reads it.
        binding = PlayerViewBinding.bind(
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.player_view, this, true)
        )

        // The first tick has no delay, but it only reaches the UI once the main looper runs the
        // posted runnable.
        initTimer()
        binding.optionsBtn.setImageDrawable(optionsDrawable)
        binding.optionsBtn.setOnClickListener {
            isShowingPopupMenu = true
            popupMenu.show()
        }

        initPlayButton()
        initMuteButton()

        exoPlayer.addListener(object : Player.Listener {
            private var seekProcessed: Boolean = false
            private var lastPlaybackState: Int = Player.STATE_IDLE

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_BUFFERING -> binding.progressBar.show()
                    Player.STATE_READY -> {
                        binding.progressBar.hide()
                        // Example: while playing in READY, a seek sets seekProcessed, the state
                        // passes through BUFFERING and then returns to READY. afterSeek is true,
                        // so no second onPlay is reported. If the state never left READY,
                        // lastPlaybackState is READY, and play or pause is reported as usual.
                        val afterSeek = seekProcessed && lastPlaybackState != Player.STATE_READY
                        seekProcessed = false
                        if (afterSeek) {
                        } else if (playWhenReady) {
                            onPlay()
                        } else {
                            onPause()
                        }
                    }
                    // Any state other than READY resets seekProcessed, so a skipped READY can only
                    // follow directly after the seek.
                    Player.STATE_ENDED -> {
                        seekProcessed = false
                        binding.progressBar.hide()
                        onComplete()
                    }
                    else -> {
                        seekProcessed = false
                        binding.progressBar.hide()
                    }
                }
                lastPlaybackState = playbackState
            }

            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                // Only a seek made while READY is followed by the READY that must be skipped.
                if (reason == Player.DISCONTINUITY_REASON_SEEK && lastPlaybackState == Player.STATE_READY) seekProcessed = true
            }

            override fun onPlayerError(error: PlaybackException) {
                binding.progressBar.hide()
                // If nothing was loaded, errorHref stays null and a play tap does not retry.
                errorHref = loadedHref
                // Only the three typed ExoPlaybackException causes are unwrapped. Anything else
                // becomes a plain Exception that keeps only the message.
                val exception = if (error is ExoPlaybackException) {
                    when (error.type) {
                        ExoPlaybackException.TYPE_SOURCE -> error.sourceException
                        ExoPlaybackException.TYPE_RENDERER -> error.rendererException
                        ExoPlaybackException.TYPE_UNEXPECTED -> error.unexpectedException
                        else -> Exception(error.message)
                    }
                } else {
                    Exception(error.message)
                }
                callback?.onPlayerError(exception)
            }
        })

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var seekStart: Long? = null

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekBarAutoUpdatesEnabled = false
                seekStart = seekBar.progress.toLong()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The seek bar values are milliseconds, because the tick sets max to the duration
                // in ms. The seek itself is applied even when no href is loaded.
                loadedHref?.let {
                    this@PlayerView.callback?.onSeek(it, seekStart ?: 0L, seekBar.progress.toLong(), exoPlayer.duration)
                    seekStart = null
                }
                exoPlayer.seekTo(seekBar.progress.toLong())
                seekBarAutoUpdatesEnabled = true
            }
        })
    }

    /**
     * The task runs on the Timer's background thread, so it only posts to the main handler.
     */
    private fun createTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                notifyTimeHandler.post(notifyTimeRunnable)
            }
        }
    }

    private fun formatTime(timeInMillis: Int): String {
        // Minutes and seconds are taken from the milliseconds, so 125,000 ms prints "2:05".
        val totalSeconds = timeInMillis / 1000
        return String.format(Locale.getDefault(), "%d:%02d", totalSeconds / 60, totalSeconds % 60)
    }

    private fun initMuteButton() {
        // Any non-zero volume counts as unmuted. At construction loadedHref is null, so this call
        // only sets the icon.
        if (exoPlayer.volume == 0F) {
            onMuted()
        } else {
            onUnMuted()
        }
        binding.volumeBtn.setOnClickListener {
            // The volume toggles between 0 and 1. Example: at 0.5 a tap mutes to 0, and the next
            // tap restores 1, not 0.5.
            exoPlayer.volume =
                if (exoPlayer.volume == 0F) {
                    onUnMuted()
                    1F
                } else {
                    onMuted()
                    0F
                }
        }
    }

    private fun initPlayButton() {
        binding.playPauseBtn.setImageDrawable(playDrawable)
        binding.playPauseBtn.setOnClickListener {
            // An earlier error takes priority, then a restart from 0 after the end, then a plain
            // toggle. Icons change later in the player listener, not here.
            when {
                errorHref != null -> retry()
                exoPlayer.playbackState == Player.STATE_ENDED -> {
                    exoPlayer.seekTo(0)
                    exoPlayer.playWhenReady = true
                }
                else -> exoPlayer.playWhenReady = exoPlayer.playWhenReady.not()
            }
        }
    }

    private fun initTimer() {
        val task = createTimerTask()
        timerNotifierTask = task
        timer.scheduleAtFixedRate(task, 0, 1000)
    }

    /**
     * Example: a position of 65,000 ms and a duration of 180,000 ms show "1:05 / 3:00".
     */
    private fun onDisplayProgress(displayedProgressInMillis: Int, maxDurationInMillis: Int) {
        binding.seekBar.isEnabled = true
        if (seekBarAutoUpdatesEnabled) {
            binding.seekBar.max = maxDurationInMillis
            binding.seekBar.progress = displayedProgressInMillis
        }
        binding.timeTv.text = String.format(
            "%s / %s",
            formatTime(displayedProgressInMillis),
            formatTime(maxDurationInMillis)
        )
    }

    private fun onMuted() {
        loadedHref?.let {
            callback?.onToggleMute(true, it, exoPlayer.currentPosition, exoPlayer.duration)
        }
        binding.volumeBtn.setImageDrawable(mutedDrawable)
    }

    private fun onPause() {
        loadedHref?.let {
            callback?.onPause(it, exoPlayer.currentPosition, exoPlayer.duration)
        }
        binding.playPauseBtn.setImageDrawable(playDrawable)
    }

    private fun onPlay() {
        loadedHref?.let {
            callback?.onPlay(it, exoPlayer.currentPosition, exoPlayer.duration)
        }
        binding.playPauseBtn.setImageDrawable(pauseDrawable)
    }

    /**
     * Completion is reported as a pause at the full duration, followed by onComplete.
     */
    private fun onComplete() {
        loadedHref?.let {
            callback?.onPause(it, exoPlayer.duration, exoPlayer.duration)
            callback?.onComplete(it)
        }
        binding.playPauseBtn.setImageDrawable(playDrawable)
    }

    private fun onUnMuted() {
        loadedHref?.let {
            callback?.onToggleMute(false, it, exoPlayer.currentPosition, exoPlayer.duration)
        }
        binding.volumeBtn.setImageDrawable(unMutedDrawable)
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the view's timer is dead after onDestroy.
     */
    private fun releaseTimer() {
        timer.cancel()
        timer.purge()
    }

    private fun retry() {
        binding.progressBar.show()
        // Setting loadedHref also clears errorHref, so the next tap toggles playback instead of
        // retrying again.
        loadedHref = errorHref
        currentMediaSource?.let {
            exoPlayer.prepare(it)
        }
        exoPlayer.playWhenReady = true
    }

    fun load(
        href: String,
        byteArrayProvider: ByteArrayProvider,
        shouldPlay: Boolean
    ) {
        // onPause here only reports the pause and swaps the icon. The old source keeps playing
        // until setMediaSource replaces it below.
        if (loadedHref != href && exoPlayer.isPlaying) {
            // changed the loaded href, pause previous player
            onPause()
        }
        val byteArrayLazyDataSourceFactory = DataSource.Factory { ByteArrayLazyDataSource(byteArrayProvider) }
        // autoPlay is updated even when the href is unchanged. A repeated href returns below
        // without reloading or changing playWhenReady.
        this@PlayerView.autoPlay = shouldPlay
        if (loadedHref == href) return
        binding.progressBar.show()
        // loadedHref is set before preparing, so an error during preparation is recorded against
        // this href.
        loadedHref = href
        val mediaSource = ProgressiveMediaSource.Factory(byteArrayLazyDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse("epub://resources/$href")))
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
        currentMediaSource = mediaSource
        exoPlayer.playWhenReady = shouldPlay
    }

    fun onDestroy() {
        releaseTimer()
        exoPlayer.release()
    }

    /**
     * Only playWhenReady is cleared here. The listener then sees READY with playWhenReady false
     * and reports the pause.
     */
    fun pause() {
        if (exoPlayer.isPlaying) {
            exoPlayer.playWhenReady = false
        }
    }

    fun stop() {
        // The pause is reported while loadedHref is still set. Clearing it afterwards makes a
        // later load of the same href reload from scratch.
        if (exoPlayer.isPlaying) {
            onPause()
        }
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        loadedHref = null
    }

    /**
     * Times and durations are the ExoPlayer values, in milliseconds.
     */
    interface Callback {
        fun onAutoPlayConfigurationChange(isAutoPlayActive: Boolean)
        fun onSeek(href: String, start: Long, end: Long, duration: Long)
        fun onPlayerError(error: Throwable?)
        fun onPlay(href: String, time: Long, duration: Long)
        fun onPause(href: String, time: Long, duration: Long)
        fun onComplete(href: String)
        fun onToggleMute(isMuted: Boolean, href: String, time: Long, duration: Long)
    }
}
