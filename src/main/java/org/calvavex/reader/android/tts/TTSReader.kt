/*
 * Wraps Android's TextToSpeech, pinned to the Google engine package, to speak text in a chosen
 * locale and to walk the caller through installing a missing engine, language or voice. init
 * creates the engine, and its callback picks a status. Every status change goes through setStatus,
 * which reports it to the caller's callback and shuts the engine down on unrecoverable errors.
 * Install requests launch an external activity and record an installing status that onResume,
 * driven by the owner's lifecycle, uses to re-check; voice downloads are instead polled by a
 * ten-second timer. Speech progress is relayed to the caller's listener on the main thread, and
 * init must run before read or locale.
 */
package org.calvavex.reader.android.tts

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.speech.tts.Voice
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.melreria.kotlin.common.logger.Logger
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Reads text using the device's text to speech engine.
 */
class TTSReader(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val logger: Logger,
) : DefaultLifecycleObserver {

    /**
     * Public outcomes of initialization and installation that the caller receives through
     * onStatusChanged.
     */
    sealed class Status {
        object Initialized : Status()
        object UnsupportedLanguage : Status()
        object VoiceInstallationTimeout : Status()
        object InstallingVoice : Status()
        object EngineInstallationRequired : Status()
        object EngineInstallationFailed : Status()
        object LanguageInstallationRequired : Status()
        object UnknownError : Status()

        /**
         * True for EngineInstallationFailed, UnsupportedLanguage and UnknownError; setStatus shuts
         * the engine down when it sees one.
         */
        val isUnrecoverableError: Boolean
            get() = this == EngineInstallationFailed
                    || this is UnsupportedLanguage
                    || this == UnknownError
    }

    // internal
    private object InternalStatus {
        /**
         * These extend Status, so the caller's callback also receives them, but the private holder
         * means outside code cannot name them; Uninitialized is also what the locale getter
         * checks.
         */
        object Uninitialized : Status()
        object InstallingEngine : Status()
        object InstallingLanguage : Status()
    }

    /**
     * Nullable, so a setStatus before init notifies nobody.
     */
    private var onStatusChanged: ((Status) -> Unit)? = null

    private lateinit var tts: TextToSpeech
    /**
     * Changes only through setStatus; onResume and the engine callback branch on its previous
     * value.
     */
    private var status: Status = InternalStatus.Uninitialized

    private lateinit var ttsLocale: Locale

    interface OnProgressListener {
        fun onStart()
        fun onStop(success: Boolean)
    }

    /**
     * Set by init before the engine is created; the utterance callbacks read it.
     */
    private lateinit var onProgressListener: OnProgressListener

    /**
     * The engine calls these off the main thread, so each is reposted to the main looper before
     * reaching onProgressListener; onError maps to onStop(false), onDone to onStop(true).
     */
    private val utteranceProgressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            logger.d("TTSReader", "onStart utteranceId: $utteranceId")
            Handler(context.mainLooper).post {
                onProgressListener.onStart()
            }
        }

        override fun onError(utteranceId: String?) {
            logger.d("TTSReader", "onError utteranceId: $utteranceId")
            Handler(context.mainLooper).post {
                onProgressListener.onStop(false)
            }
        }

        override fun onDone(utteranceId: String?) {
            logger.d("TTSReader", "onDone utteranceId: $utteranceId")
            Handler(context.mainLooper).post {
                onProgressListener.onStop(true)
            }
        }
    }

    /**
     * Timer that checks the TTS voice installation status after we try to install it.
     */
    private val installingVoiceTimer = object : CountDownTimer(
        TimeUnit.SECONDS.toMillis(10),
        TimeUnit.SECONDS.toMillis(1)
    ) {
        // Runs about once a second for up to ten seconds; the first tick that finds the best voice
        // installed attaches the progress listener, reports Initialized and cancels, so onFinish
        // does not run.
        override fun onTick(remainingMillis: Long) {
            logger.d("TTSReader", "installingVoiceTimer onTick - remainingMillis = $remainingMillis")
            if (isBestVoiceInstalled()) {
                logger.d("TTSReader", "voice installed")
                tts.setOnUtteranceProgressListener(utteranceProgressListener)
                setStatus(Status.Initialized)
                cancel()
            }
        }

        // Last check when the ten seconds pass: installed gives Initialized, otherwise
        // VoiceInstallationTimeout.
        override fun onFinish() {
            logger.d("TTSReader", "installingVoiceTimer onFinish")
            setStatus(
                if (isBestVoiceInstalled()) {
                    logger.d("TTSReader", "voice installed")
                    tts.setOnUtteranceProgressListener(utteranceProgressListener)
                    Status.Initialized
                } else {
                    logger.d("TTSReader", "voice timeout")
                    Status.VoiceInstallationTimeout
                }
            )
        }
    }

    init {
        // Registers for onResume and onDestroy so install flows are re-checked and the engine is
        // released with the owner.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    val locale: Locale
        get() {
            // Throws until init has run, and throws again after shutdown resets the status.
            if (status == InternalStatus.Uninitialized) throw IllegalStateException("TTSReader is not initialized, call init first")
            return ttsLocale
        }

    /**
     * Initialize TTSReader for the given ISO2 code
     * Note: It refers to the language only, the country will be default
     */
    fun init(
        languageIso2Code: String,
        onStatusChanged: (Status) -> Unit,
        onProgressListener: OnProgressListener,
    ) {
        // Pairs the language with the device's country, e.g. "de" on a device set to US gives
        // de_US, which then drives the country bonus in voice ranking.
        init(Locale(languageIso2Code, Locale.getDefault().country), onStatusChanged, onProgressListener)
    }

    fun init(
        locale: Locale,
        onStatusChanged: (Status) -> Unit,
        onProgressListener: OnProgressListener,
    ) {
        // Stored before init() so the engine callback, which runs later, sees the new locale and
        // listeners.
        ttsLocale = locale
        this.onStatusChanged = onStatusChanged
        this.onProgressListener = onProgressListener

        init()
    }

    private fun init() {
        // Releases any previous engine and stops a pending voice poll so it cannot report a status
        // for this new session.
        if (::tts.isInitialized) tts.shutdown()
        installingVoiceTimer.cancel()

        // On success the locale's availability chooses the status; on failure an empty engine list
        // means the Google engine is absent.
        tts = TextToSpeech(context, { initStatus ->
            Handler(context.mainLooper).post {
            setStatus(
                if (initStatus == TextToSpeech.SUCCESS) {
                    // LANG_MISSING_DATA asks the caller to install language data, any available
                    // level goes on to voice selection, and other results such as
                    // LANG_NOT_SUPPORTED are terminal.
                    when (tts.isLanguageAvailable(ttsLocale)) {
                        TextToSpeech.LANG_MISSING_DATA -> {
                            logger.d("TTSReader", "language missing data")
                            Status.LanguageInstallationRequired
                        }
                        TextToSpeech.LANG_AVAILABLE, TextToSpeech.LANG_COUNTRY_AVAILABLE,
                        TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE -> {
                            logger.d("TTSReader", "language available")
                            onLanguageAvailable()
                        }
                        else -> {
                            logger.d("TTSReader", "language not supported")
                            Status.UnsupportedLanguage
                        }
                    }
                } else {
                    logger.d("TTSReader", "error")
                    val engines = tts.engines
                    if (engines.isEmpty()) {
                        logger.d("TTSReader", "empty engines")
                        // Status still holds its value from before this callback: InstallingEngine
                        // means the user was sent to the store and onResume re-ran init, so a
                        // still-empty engine list is reported as a failed install.
                        if (status == InternalStatus.InstallingEngine) {
                            logger.d("TTSReader", "engine installation failed")
                            Status.EngineInstallationFailed
                        } else {
                            logger.d("TTSReader", "engine installation required")
                            Status.EngineInstallationRequired
                        }
                    } else {
                        logger.d("TTSReader", "unknown error")
                        Status.UnknownError
                    }
                }
            )
            }
        }, GOOGLE_TTS_PACKAGE_NAME)
    }

    /**
     * Opens the store page for the Google engine; NEW_TASK lets it start from a non-Activity
     * context. On success the InstallingEngine status makes onResume re-run init when the user
     * returns; with no activity to handle the link it reports EngineInstallationFailed and returns
     * false.
     */
    fun openInstallTTSEngine(): Boolean {
        try {
            val installIntent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.parse(MARKET_TTS_DETAILS_URL)
            }
            logger.d("TTSReader", "installing TTS engine: $installIntent")
            context.startActivity(installIntent)
            setStatus(InternalStatus.InstallingEngine)
            return true
        } catch (e: ActivityNotFoundException) {
            logger.e("TTSReader", "failed to install TTS engine ${e.stackTraceToString()}")
            setStatus(Status.EngineInstallationFailed)
            return false
        }
    }

    /**
     * Launches the engine's data installer, after which onResume re-checks the language; without a
     * handler the language is reported unsupported.
     */
    fun openInstallLanguage(): Boolean {
        try {
            val installIntent = Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            logger.d("TTSReader", "installing TTS language")
            context.startActivity(installIntent)
            setStatus(InternalStatus.InstallingLanguage)
            return true
        } catch (e: ActivityNotFoundException) {
            logger.e("TTSReader", "failed to install TTS language ${e.stackTraceToString()}")
            setStatus(Status.UnsupportedLanguage)
            return false
        }
    }

    fun stop() {
        // Guarded so stop is harmless before the first init.
        if (::tts.isInitialized) tts.stop()
    }

    /**
     * Both branches use QUEUE_FLUSH, discarding anything still speaking or queued; a status other
     * than Initialized is only logged.
     */
    fun read(text: String) {
        logger.d("TTSReader", "read:\n$text")
        if (status != Status.Initialized) logger.d("TTSReader", "TTSReader is not initialized. Current status is $status")
        // Empty text plays three seconds of silence instead, so the progress listener still
        // receives onStart and onStop.
        if (text.isEmpty()) {
            tts.playSilentUtterance(3 * 1000L, TextToSpeech.QUEUE_FLUSH, "")
        } else {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
        }
    }

    /**
     * Sets the engine to the top-ranked voice and returns the resulting status: no candidate or
     * any exception gives UnsupportedLanguage, an installed voice gives Initialized with progress
     * callbacks attached, otherwise the timer starts polling and InstallingVoice is returned.
     */
    private fun onLanguageAvailable(): Status {
        return try {
            val bestVoice: Voice? = getBestVoice()
            logger.d("TTSReader", "best voice: $bestVoice")
            if (bestVoice == null) {
                Status.UnsupportedLanguage
            } else {
                tts.voice = bestVoice
                if (bestVoice.isInstalled) {
                    logger.d("TTSReader", "voice already installed")
                    tts.setOnUtteranceProgressListener(utteranceProgressListener)
                    Status.Initialized
                } else {
                    logger.d("TTSReader", "installing voice")
                    installingVoiceTimer.start()
                    Status.InstallingVoice
                }
            }
        } catch (e: Exception) {
            logger.w("TTSReader", "onLanguageAvailable error:\n${e.stackTraceToString()}")
            Status.UnsupportedLanguage
        }
    }

    /**
     * Candidates share the locale's language and need no network, while installed = false disables
     * the install check; the first entry of the ranking wins.
     */
    private fun getBestVoice() = tts.voices.filter(ttsLocale, installed = false, wifi = true).also { filtered ->
        logger.d("TTSReader", "filtered voices:\n${filtered.joinToString(separator = "\n")}")
    }.firstOrNull()

    /**
     * A missing best voice counts as not installed.
     */
    private fun isBestVoiceInstalled() = getBestVoice()?.let { it.isInstalled } ?: false

    /**
     * Re-checks after the user returns from an install screen; does nothing before the first init
     * or in any other status.
     */
    override fun onResume(owner: LifecycleOwner) {
        logger.d("TTSReader", "onResume")
        if (!::tts.isInitialized) return
        when (status) {
            InternalStatus.InstallingEngine -> init()
            is InternalStatus.InstallingLanguage -> {
                setStatus(
                    when (tts.isLanguageAvailable(ttsLocale)) {
                        // Missing data after the installer returns is treated as a failed language
                        // install.
                        TextToSpeech.LANG_NOT_SUPPORTED, TextToSpeech.LANG_MISSING_DATA -> Status.UnsupportedLanguage
                        else -> onLanguageAvailable()
                    }
                )
            }
            else -> {
            }
        }
    }

    /**
     * Releases the engine with the owner but leaves status unchanged, unlike shutdown.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        logger.d("TTSReader", "onDestroy")
        if (::tts.isInitialized) tts.shutdown()
        installingVoiceTimer.cancel()
    }

    /**
     * Resets status to Uninitialized and notifies the caller, so locale throws until init runs
     * again.
     */
    fun shutdown() {
        installingVoiceTimer.cancel()
        setStatus(InternalStatus.Uninitialized)
        if (::tts.isInitialized) tts.shutdown()
    }

    private fun setStatus(status: Status) {
        // The engine is shut down before the new status is stored and announced, so the callback
        // sees it already released.
        if (status.isUnrecoverableError) tts.shutdown()
        this.status = status
        onStatusChanged?.invoke(status)
    }

    private companion object {
        /**
         * Engine package passed to the TextToSpeech constructor and used in the store link.
         */
        private const val GOOGLE_TTS_PACKAGE_NAME = "com.google.android.tts"
        private const val MARKET_TTS_DETAILS_URL = "market://details?id=$GOOGLE_TTS_PACKAGE_NAME"
    }
}

/**
 * Keeps voices of the locale's language; installed = true additionally requires an installed
 * voice, and wifi = true excludes voices needing a network connection. Results are sorted by
 * score, highest first.
 */
internal fun Set<Voice>.filter(locale: Locale, installed: Boolean, wifi: Boolean): List<Voice> =
    filter {
        it.locale.language == locale.language
                && (installed && it.isInstalled || !installed)
                && (wifi && it.isNetworkConnectionRequired.not() || !wifi)
    }.sortedByDescending {
        // Example for fr_FR with no variant: an offline fr-FR voice with empty variant, quality
        // 400 and latency 300 scores 1,000,000,000 + 100,000,000 + 400,000 + 33,333 + 1,000 =
        // 1,101,434,333, beating any fr-CA voice, which lacks the country tier.
        var rating = 0
        if (it.locale.country == locale.country) {
            rating += 1_000_000_000
        } else if (it.locale.language == "en") {
            when (it.locale.country) {
                "US" -> rating += 900_000_000
                "GB" -> rating += 800_000_000
            }
        }

        if (it.locale.variant == locale.variant) {
            rating += 100_000_000
        }

        // Quality and lower latency only order voices within a tier; with the platform's 100 to
        // 500 ranges they add at most 600,000, below the 100,000,000 variant bonus.
        rating += it.quality * 1_000
        rating += 10_000_000 / it.latency
        if (!it.isNetworkConnectionRequired) {
            rating += 1_000
        }

        // Smallest bonus, so it only breaks otherwise equal scores.
        if (it.features.contains("legacySetLanguageVoice")) {
            rating += 100
        }

        return@sortedByDescending rating
    }

/**
 * A voice without a feature set counts as not installed; otherwise it is installed unless it
 * carries the notInstalled feature.
 */
internal val Voice.isInstalled: Boolean
    get() = features?.run { !contains("notInstalled") }
        ?: false
