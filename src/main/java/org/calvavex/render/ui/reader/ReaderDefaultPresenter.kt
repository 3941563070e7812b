/*
 * Runs the reader screen: it loads the stored reader settings, then the book info, and turns view
 * events into navigation, settings changes, audio playback, text-to-speech control and analytics
 * calls. Settings changes are made in place on readerSettings and saved at once through the global
 * session interactor. Text-to-speech is handled through ttsEnabled, ttsClickEnabled and the
 * per-page ttsText list, which the view fills on request. The view is held weakly, so every view
 * call is skipped once it is gone. onViewLoaded must run first, because most handlers read
 * readerSettings or bookInfo, which are set only by the coroutines it starts.
 */
package org.calvavex.render.ui.reader

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import com.calvavex.reader.analytics.interactor.SendAudioAutoPlayChangeInteractor
import com.calvavex.reader.analytics.interactor.SendAudioPauseInteractor
import com.calvavex.reader.analytics.interactor.SendAudioPlayInteractor
import com.calvavex.reader.analytics.interactor.SendAudioSeekToInteractor
import com.calvavex.reader.analytics.interactor.SendBookOpenTocInteractor
import com.calvavex.reader.analytics.interactor.SendBookReadInteractor
import com.calvavex.reader.analytics.interactor.SendBrightnessChangeInteractor
import com.calvavex.reader.analytics.interactor.SendChangeFontSizeInteractor
import com.calvavex.reader.analytics.interactor.SendChangeFontTypeInteractor
import com.calvavex.reader.analytics.interactor.SendChangeThemeInteractor
import com.calvavex.reader.analytics.interactor.SendDictionaryWordDefinitionNotFoundInteractor
import com.calvavex.reader.analytics.interactor.SendDictionaryWordLookupInteractor
import com.calvavex.reader.analytics.interactor.SendGoToPageInteractor
import com.calvavex.reader.analytics.interactor.SendGoToTocEntryInteractor
import com.calvavex.reader.analytics.interactor.SendImageClosedInteractor
import com.calvavex.reader.analytics.interactor.SendImageZoomInteractor
import com.calvavex.reader.analytics.interactor.SendOpenReaderOptionsInteractor
import com.calvavex.reader.analytics.interactor.SendTTSPlayInteractor
import com.calvavex.reader.analytics.interactor.SendTTSStopInteractor
import com.calvavex.reader.analytics.interactor.SendToggleMuteInteractor

import java.lang.ref.WeakReference

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.calvavex.common.iso.mapper.DefaultLangIsoMapper
import org.calvavex.dictionary.domain.interactor.GetWordDefinitionInteractor
import org.calvavex.dictionary.domain.interactor.IsNetworkRequiredForDefinitionsDictionaryInteractor
import org.calvavex.reader.domain.interactors.bookinfo.GetBookInfoInteractor
import org.calvavex.reader.domain.interactors.resources.GetBlobResourceInteractor
import org.calvavex.reader.domain.model.BookInfo
import org.calvavex.reader.domain.model.Resource
import org.calvavex.reader.globalsession.interactor.GetGlobalSessionInteractor
import org.calvavex.reader.globalsession.interactor.PutGlobalSessionInteractor
import org.calvavex.render.analytics.model.TextAnalytics
import org.calvavex.render.model.ReaderFont
import org.calvavex.render.model.ReaderSettings
import org.calvavex.render.model.ReaderTextZoomLevel
import org.calvavex.render.model.ReaderTheme
import org.calvavex.render.model.ReadingProgress
import org.calvavex.render.model.toGlobalSession
import org.calvavex.render.model.toReaderSettings

/**
 * Also acts as its own CoroutineScope, so each handler can call launch directly and the work is
 * tied to this presenter's single job.
 */
class ReaderDefaultPresenter(
    internal val view: WeakReference<ReaderPresenter.View>,
    private val getGlobalSessionInteractor: GetGlobalSessionInteractor,
    private val putGlobalSessionInteractor: PutGlobalSessionInteractor,
    private val getBookInfoInteractor: GetBookInfoInteractor,
    internal val getWordDefinitionInteractor: GetWordDefinitionInteractor,
    internal val isNetworkRequiredForDefinitionsDictionaryInteractor: IsNetworkRequiredForDefinitionsDictionaryInteractor,
    internal val getBlobResourceInteractor: GetBlobResourceInteractor,
    private val sendReaderOptions: SendOpenReaderOptionsInteractor,
    internal val sendDictionaryWordLookupInteractor: SendDictionaryWordLookupInteractor,
    internal val sendDictionaryWordDefinitionNotFoundInteractor: SendDictionaryWordDefinitionNotFoundInteractor,
    private val sendBookOpenTocInteractor: SendBookOpenTocInteractor,
    private val sendChangeFontSizeInteractor: SendChangeFontSizeInteractor,
    private val sendChangeFontTypeInteractor: SendChangeFontTypeInteractor,
    private val sendBrightnessChangeInteractor: SendBrightnessChangeInteractor,
    private val sendBookReadInteractor: SendBookReadInteractor,
    private val sendGoToTocEntryInteractor: SendGoToTocEntryInteractor,
    private val sendImageZoomInteractor: SendImageZoomInteractor,
    private val sendImageClosedInteractor: SendImageClosedInteractor,
    private val sendGoToPageInteractor: SendGoToPageInteractor,
    private val sendChangeThemeInteractor: SendChangeThemeInteractor,
    private val sendAudioPlayInteractor: SendAudioPlayInteractor,
    private val sendAudioPauseInteractor: SendAudioPauseInteractor,
    private val sendAudioSeekToInteractor: SendAudioSeekToInteractor,
    private val sendAudioAutoPlayChangeInteractor: SendAudioAutoPlayChangeInteractor,
    private val sendToggleMuteInteractor: SendToggleMuteInteractor,
    private val sendTTSPlayInteractor: SendTTSPlayInteractor,
    private val sendTTSStopInteractor: SendTTSStopInteractor,
    internal val logger: Logger
) : ReaderPresenter, CoroutineScope {

    // Set only when loadBookInfo succeeds. onEventAudioCompleted, onEventResourceLoaded and a
    // text-to-speech start read it, and reading it before it is set throws
    // UninitializedPropertyAccessException.
    internal lateinit var bookInfo: BookInfo
    // Set by onEventPageChanged. onEventTTSClick checks isInitialized on it, so text-to-speech
    // can't start before a page has been reported.
    private lateinit var currentResource: Resource
    // The latest analytics from onAnalyticsEventReadBook. onEventTTSClick sends it again so the
    // read event carries the new ttsEnabled value.
    private var currentTextAnalytics: TextAnalytics? = null
    // Holds the table-of-contents entry picked by onEventTocEntrySelected until the next
    // onViewRefresh. getPendingTocEntry then hands it over and clears it.
    private var pendingTocEntry: Resource? = null
    // Set by onViewLoaded. Handlers change its fields in place and then save the whole object with
    // toGlobalSession.
    private lateinit var readerSettings: ReaderSettings
    // Updated with currentResource on each page change. onEventTTSTextLoaded uses its currentPage
    // to choose which page's text to speak.
    private lateinit var readingProgress: ReadingProgress
    private var ttsEnabled = false

    // Every launched block uses this one job with the main dispatcher, so launched blocks run one
    // at a time on the main thread.
    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    // Cleared when text-to-speech starts and set again by onEventTTSTextLoaded or disableTTS. This
    // makes onEventTTSClick ignore repeated taps while the engine is starting.
    private var ttsClickEnabled = true
    // Holds one spoken string per page of the current resource, indexed by
    // ReadingProgress.currentPage. It is cleared whenever pagination or the resource changes.
    private val ttsText = arrayListOf<String>()

    // Resets both flags and updates the icon. It does not clear ttsText or stop speech, so the
    // callers send their own stop or shutdown to the view.
    private fun disableTTS() {
        ttsEnabled = false
        view.get()?.onDisplayTTSIcon(ttsEnabled)
        ttsClickEnabled = true
    }

    // Returns the pending entry and clears it, so a later refresh doesn't navigate to the same
    // entry again.
    private fun getPendingTocEntry() = pendingTocEntry?.also { pendingTocEntry = null }

    // Uses only the first listed language. A three-letter code goes through DefaultLangIsoMapper,
    // and a two-letter code is returned as it is. An empty list, any other length, or a null from
    // the mapper falls back to "en". For example, "en-US" has length 5, becomes null, and gives
    // "en".
    private fun getTTSLanguageIso2Code(info: BookInfo): String {
        logger.d("BookInfo", "getTTSLanguageIso2Code\ntaking first one of languages:${info.languages}\nor the one on the locale: en")
        return info.languages.firstOrNull()
            ?.run {
                when (length) {
                    3 -> DefaultLangIsoMapper.getLanguageAlpha2(this)
                    2 -> this
                    else -> null
                }
            } ?: "en"
    }

    // Shows loading, then fetches the book info in a coroutine. On success it stores and displays
    // the book. On any failure the view gets onDisplayError, and the exception is logged by type
    // first.
    private fun loadBookInfo() {
        view.get()?.onDisplayLoading()
        launch {
            runCatching { getBookInfoInteractor() }
                .onSuccess { bookInfo ->
                    this@ReaderDefaultPresenter.bookInfo = bookInfo
                    logger.i(TAG, "Book info loaded: $bookInfo")
                    view.get()?.onDisplayBook(bookInfo)
                }
                .onFailure {
                    // A HarmonyException is only logged at debug level. Every other throwable is
                    // logged as an error and also reported through sendIssue.
                    when (it) {
                        is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                            logger.e(TAG, it.stackTraceToString())
                            logger.sendIssue(TAG, it.stackTraceToString())
                        }

                        is HarmonyException -> logger.d(TAG, it.stackTraceToString())

                        else -> {
                            logger.e(TAG, it.stackTraceToString())
                            logger.sendIssue(TAG, it.stackTraceToString())
                        }
                    }

                    view.get()?.onDisplayError(it)
                }
        }
    }

    // Sent as text: a brightness of 0.5f is sent as "0.5".
    private suspend fun onAnalyticsEventBrightnessChanged(brightness: Float) {
        sendBrightnessChangeInteractor(brightness.toString())
    }

    private suspend fun onAnalyticsEventFontChanged(font: ReaderFont) {
        sendChangeFontTypeInteractor(font.name)
    }

    private suspend fun onAnalyticsEventFontSizeChanged(zoomPercentage: Int) {
        sendChangeFontSizeInteractor(zoomPercentage.toString())
    }

    // Unlike the suspend analytics helpers, this one starts its own coroutine, so
    // onEventGoToSelected doesn't wait for it.
    private fun onAnalyticsEventGoToPage(resource: Resource, page: Int, pageCount: Int) {
        launch {
            sendGoToPageInteractor(resource, page, pageCount)
        }
    }

    private suspend fun onAnalyticsEventThemeChanged(theme: ReaderTheme) {
        sendChangeThemeInteractor(theme.name)
    }

    /* ReaderPresenter #INTERFACE */

    override fun onActionTTSEngineInstallation() {
        view.get()?.onNotifyInstallTTSEngine()
    }

    // Tells the view to shut the engine down, then resets the flags so the next tap can start
    // again.
    override fun onActionTTSInitializationCanceled() {
        view.get()?.onNotifyShutdownTTS()
        disableTTS()
    }

    override fun onActionTTSLanguageInstallation() {
        view.get()?.onNotifyInstallTTSLanguage()
    }

    // Not part of the interface. It is called from onEventAudioAutoPlayChanged only when the
    // setting really changes.
    fun onAnalyticsEventAudioAutoPlayChanged(enabled: Boolean) {
        launch {
            sendAudioAutoPlayChangeInteractor(enabled)
        }
    }

    override fun onAnalyticsEventDisplayBookTableOfContents() {
        launch {
            sendBookOpenTocInteractor()
        }
    }

    override fun onAnalyticsEventImageClosed(imageUrl: String) {
        launch {
            sendImageClosedInteractor(imageUrl)
        }
    }

    override fun onAnalyticsEventImageZoom(imageUrl: String) {
        launch {
            sendImageZoomInteractor(imageUrl)
        }
    }

    override fun onAnalyticsEventOptionsItemSelected(menuOption: String) {
        launch {
            sendReaderOptions(menuOption)
        }
    }

    // Both the stored analytics and ttsEnabled are read when the coroutine runs, not when this
    // method is called.
    override fun onAnalyticsEventReadBook(resource: Resource, progress: ReadingProgress, textAnalytics: TextAnalytics) {
        launch {
            currentTextAnalytics = textAnalytics
            sendBookReadInteractor(
                resource = resource,
                textAnalytics.pageTextLength,
                textAnalytics.resourceTextLength,
                progress.currentPage,
                progress.pageCount,
                textAnalytics.screenWordCount,
                textAnalytics.screenFirstSentence,
                textAnalytics.screenLastSentence,
                textAnalytics.screenTextIndexInChapter,
                ttsEnabled = ttsEnabled
            )
        }
    }

    override fun onEventAnalyticsAudioPause(href: String, progress: Long, duration: Long) {
        launch {
            sendAudioPauseInteractor(href, progress, duration)
        }
    }

    override fun onEventAnalyticsAudioPlay(href: String, progress: Long, duration: Long) {
        launch {
            sendAudioPlayInteractor(href, progress, duration)
        }
    }

    override fun onEventAnalyticsAudioSeekTo(href: String, start: Long, end: Long, duration: Long) {
        launch {
            sendAudioSeekToInteractor(href, start, end, duration)
        }
    }

    override fun onEventAnalyticsToggleMute(muted: Boolean, href: String, start: Long, duration: Long) {
        launch {
            sendToggleMuteInteractor(muted, href, start, duration)
        }
    }

    // Acts only on a real change: it sends analytics, updates the setting and saves the settings
    // in that order.
    override fun onEventAudioAutoPlayChanged(enabled: Boolean) {
        launch {
            readerSettings.run {
                if (audioAutoPlay != enabled) {
                    onAnalyticsEventAudioAutoPlayChanged(enabled)
                    audioAutoPlay = enabled
                    putGlobalSessionInteractor(readerSettings.toGlobalSession())
                }
            }
        }
    }

    // The return inside apply leaves this whole method. With auto-play on and one audio file per
    // resource, it moves to the next resource. With one shared audio file, nothing happens.
    override fun onEventAudioCompleted(audioHref: String) {
        readerSettings.apply {
            if (!audioAutoPlay) return
            if (!bookInfo.audioMap.isUsingOneAudioFileForAllResources()) {
                view.get()?.onNotifyGoToNextResource()
            }
        }
    }

    override fun onEventBrightnessChanged(brightness: Float) {
        launch {
            // An exact float comparison. The same value reported again sends no analytics and
            // causes no save.
            if (readerSettings.brightness == brightness) return@launch

            onAnalyticsEventBrightnessChanged(brightness)

            readerSettings.brightness = brightness
            putGlobalSessionInteractor(readerSettings.toGlobalSession())
        }
    }

    override fun onEventFontChanged(font: ReaderFont) {
        launch {
            // The font starts as null before any choice is made. The first assignment skips
            // analytics but still stops speech and saves.
            if (readerSettings.font == font) return@launch
            if (readerSettings.font != null) {
                onAnalyticsEventFontChanged(font)
            }

            // A new font changes pagination, so the per-page text no longer matches the pages and
            // is dropped.
            ttsText.clear()
            view.get()?.onNotifyStopTTS()

            readerSettings.font = font
            putGlobalSessionInteractor(readerSettings.toGlobalSession())
        }
    }

    override fun onEventFontSizeChanged(zoomLevel: ReaderTextZoomLevel, zoomPercentage: Int) {
        launch {
            // Analytics and saving happen only when the level changes. Speech is stopped and
            // ttsText is cleared on every call.
            if (readerSettings.textZoomLevel != zoomLevel) {
                onAnalyticsEventFontSizeChanged(zoomPercentage)

                readerSettings.textZoomLevel = zoomLevel
                putGlobalSessionInteractor(readerSettings.toGlobalSession())
            }

            ttsText.clear()
            view.get()?.onNotifyStopTTS()
        }
    }

    override fun onEventGoToClick() {
        view.get()?.onDisplayGoTo(readerSettings)
    }

    override fun onEventGoToSelected(resource: Resource, page: Int, pageCount: Int) {
        // Turns the page into a fraction of the resource. Page 5 of 20 gives 0.25. Float division
        // means a pageCount of 0 gives Infinity or NaN rather than an exception.
        view.get()?.onNotifyGoToResource(resource, page / pageCount.toFloat())
        onAnalyticsEventGoToPage(resource, page, pageCount)
    }

    override fun onEventImageClick(url: String) {
        launch {
            // An empty byte array shows nothing. Failures are only logged, and the view is not
            // told.
            runCatching { getBlobResourceInteractor(url) }
                .onSuccess {
                    if (it.isNotEmpty()) {
                        view.get()?.onDisplayFullScreenImage(it, url)
                    }
                }
                .onFailure {
                    when (it) {
                        is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                            logger.e(TAG, it.stackTraceToString())
                            logger.sendIssue(TAG, it.stackTraceToString())
                        }

                        is HarmonyException -> logger.d(TAG, it.stackTraceToString())

                        else -> {
                            logger.e(TAG, it.stackTraceToString())
                            logger.sendIssue(TAG, it.stackTraceToString())
                        }
                    }
                }
        }
    }

    override fun onEventMenuLoaded() {
        view.get()?.onDisplayTTSIcon(ttsEnabled)
    }

    override fun onEventPageChanged(resource: Resource, progress: ReadingProgress) {
        // ttsEnabled becomes true only after onEventTTSClick has checked that currentResource is
        // set, so this comparison never reads an unset property.
        if (ttsEnabled) {
            if (currentResource != resource) {
                ttsText.clear()
                view.get()?.onNotifyStopTTS()
            } else if (progress.currentPage in ttsText.indices) {
                view.get()?.onNotifyStartTTS(ttsText[progress.currentPage])
            }
        }

        currentResource = resource
        readingProgress = progress
    }

    override fun onEventResourceLoaded(resource: Resource) {
        // Only a resource with an audio path gets the player. Any other resource, or a missing
        // view, hides it.
        val audioPathForResource = bookInfo.audioMap.getAudioPathForResource(resource.href)
        if (audioPathForResource != null && view.get() != null) {
            // The player pulls the audio bytes synchronously from the blob resources
            val byteArrayProvider = ByteArrayProvider {
                // runBlocking blocks whichever thread the player calls from until the blob is
                // loaded.
                runBlocking { getBlobResourceInteractor(it) }
            }
            view.get()?.onPlayAudio(audioPathForResource, byteArrayProvider, readerSettings.audioAutoPlay)
        } else {
            view.get()?.onHidePlayer()
        }

        // A new resource needs new per-page text. The view sends it back through
        // onEventTTSTextLoaded.
        if (ttsEnabled) {
            view.get()?.onNotifyLoadTTSText()
        }
    }

    override fun onEventRetry() = loadBookInfo()

    override fun onEventSearchWordDefinition(text: String) {
        launch {
            searchWordDefinition(text)
        }
    }

    // Toggles text-to-speech.
    override fun onEventTTSClick() {
        launch {
            // Taps that come before the first page report are dropped.
            if (!this@ReaderDefaultPresenter::currentResource.isInitialized) {
                logger.w("TTS click ignored due to missing currentResource")
                return@launch
            }

            // Also drops taps while a start is still waiting for its text.
            if (!ttsClickEnabled) return@launch

            ttsEnabled = !ttsEnabled
            view.get()?.onDisplayTTSIcon(ttsEnabled)

            // Stopping clears the text, sends analytics and shuts the engine down. Starting locks
            // taps and asks the view to start the engine in the book's language.
            if (!ttsEnabled) {
                ttsText.clear()
                logger.i("TTS stopped")
                sendTTSStopInteractor()
                view.get()?.onNotifyShutdownTTS()
            } else {
                ttsClickEnabled = false
                logger.i("TTS started")

                sendTTSPlayInteractor()

                view.get()?.onNotifyInitTTS(getTTSLanguageIso2Code(bookInfo))
            }

            // Sends the read event again through a new coroutine, so it records the ttsEnabled
            // value just set.
            currentTextAnalytics?.let {
                onAnalyticsEventReadBook(currentResource, readingProgress, it)
            }

        }
    }

    // Each text-to-speech error handler shows its own message, then calls disableTTS so the icon
    // turns off and taps work again.
    override fun onEventTTSEngineInstallationFailed() {
        view.get()?.onDisplayTTSEngineError()
        disableTTS()
    }

    override fun onEventTTSInitialized() {
        // The engine is ready, so the view is asked for the current resource's text. It answers
        // through onEventTTSTextLoaded.
        view.get()?.onNotifyLoadTTSText()
    }

    override fun onEventTTSTextFinished() {
        // The view's navigation leads to onEventPageChanged, which speaks the next page if its
        // text is loaded.
        view.get()?.onNotifyNavigateNext()
    }

    // Replaces the text and unlocks taps, then speaks the current page if it is in range.
    // readingProgress must already be set by a page change.
    override fun onEventTTSTextLoaded(text: List<String>) {
        ttsText.run {
            clear()
            addAll(text)
        }

        ttsClickEnabled = true

        if (readingProgress.currentPage in ttsText.indices) {
            view.get()?.onNotifyStartTTS(ttsText[readingProgress.currentPage])
        }
    }

    override fun onEventTTSUnknownError() {
        view.get()?.onDisplayTTSUnknownError()
        disableTTS()
    }

    override fun onEventTTSUnsupportedLanguage() {
        view.get()?.onDisplayTTSLanguageError()
        disableTTS()
    }

    override fun onEventTTSVoiceInstallationTimeout() {
        view.get()?.onDisplayTTSVoiceInstallationTimeoutMessage()
        disableTTS()
    }

    override fun onEventTTSWaitingForVoice() {
        view.get()?.onDisplayTTSWaitingForVoiceMessage()
    }

    override fun onEventThemeChanged(theme: ReaderTheme) {
        launch {
            if (readerSettings.theme == theme) return@launch
            onAnalyticsEventThemeChanged(theme)

            readerSettings.theme = theme
            putGlobalSessionInteractor(readerSettings.toGlobalSession())
        }
    }

    override fun onEventTocEntrySelected(tocEntry: Resource) {
        // Navigation is put off until onViewRefresh, which opens the entry at offset 0. Only the
        // analytics call runs now.
        pendingTocEntry = tocEntry

        view.get()?.onNotifyStopTTS()

        launch {
            sendGoToTocEntryInteractor(tocEntry)
        }
    }

    // Book info loading starts only after the settings have been loaded and applied.
    override fun onViewLoaded(persistSettings: Boolean) {
        launch {
            readerSettings = getGlobalSessionInteractor(persistSettings).toReaderSettings()
            // The view gets the settings before any book content, so the first display already
            // uses them.
            view.get()?.onApplyReaderSettings(readerSettings)

            loadBookInfo()
        }
    }

    override fun onViewRefresh() {
        // Opens the pending entry at its start. Without a pending entry, a refresh does nothing.
        getPendingTocEntry()?.let { pending ->
            view.get()?.onNotifyGoToResource(pending, 0f)
        }
    }

    override fun onViewStop() {
        // Resets the flags and then stops speech. The loaded ttsText is kept.
        disableTTS()
        view.get()?.onNotifyStopTTS()
    }

    companion object {
        /**
         * Used as the tag for most log calls. A few calls in the text-to-speech paths pass only a
         * message.
         */
        private const val TAG = "Reader Presenter"
    }
}
