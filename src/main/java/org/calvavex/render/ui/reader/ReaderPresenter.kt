/*
 * Contract between the reader screen and its presenter. The screen reports user actions, page
 * changes, settings edits, audio and text-to-speech lifecycle events, and analytics points through
 * the onEvent, onAction and onAnalytics methods. The presenter replies through View callbacks that
 * show the book, settings, word definitions, full-screen images and errors, and that start or stop
 * text-to-speech and audio playback. onViewLoaded and onViewRefresh are the screen's own lifecycle
 * entry points into the presenter.
 */
package org.calvavex.render.ui.reader

import org.calvavex.dictionary.domain.model.WordDefinitions
import org.calvavex.reader.domain.model.BookInfo
import org.calvavex.reader.domain.model.Resource
import org.calvavex.render.analytics.model.TextAnalytics
import org.calvavex.render.model.ReaderFont
import org.calvavex.render.model.ReaderSettings
import org.calvavex.render.model.ReaderTextZoomLevel
import org.calvavex.render.model.ReaderTheme
import org.calvavex.render.model.ReadingProgress

interface ReaderPresenter {

    /**
     * Callbacks the presenter makes to the screen; each one names either what to display or which
     * playback or installation step to start.
     */
    interface View {
        fun onDisplayLoading()
        fun onNotifyGoToResource(resource: Resource, fromPercent: Float)
        fun onNotifyGoToNextResource()
        fun onNotifyNavigateNext()

        fun onDisplayGoTo(settings: ReaderSettings?)
        fun onDisplayBook(book: BookInfo?)
        fun onDisplayDefinition(wordDefinitions: WordDefinitions)
        fun onDisplayInvalidTextForDefinitionMessage()
        fun onDisplayDefinitionView()
        fun onDisplayDefinitionError(throwable: Throwable)
        fun onDisplayDefinitionNotFound(word: String)
        fun onDisplayDefinitionNetworkRequiredError()
        /**
         * The image arrives as raw bytes together with the title of the resource that contains it.
         */
        fun onDisplayFullScreenImage(image: ByteArray, resourceTitle: String)
        fun onApplyReaderSettings(settings: ReaderSettings?)
        fun onDisplayError(error: Throwable)

        // reader audio
        fun onDisplayTTSIcon(show: Boolean)
        fun onHidePlayer()
        fun onNotifyInitTTS(resource: String)
        fun onNotifyShutdownTTS()
        fun onNotifyLoadTTSText()
        fun onNotifyStartTTS(resource: String)
        fun onNotifyStopTTS()
        fun onNotifyInstallTTSLanguage()
        fun onNotifyInstallTTSEngine()
        /**
         * The view gets a ByteArrayProvider rather than the bytes themselves, so it requests the
         * data for an href when it needs it; autoplay says whether playback should begin at once.
         */
        fun onPlayAudio(resource: String, bytesProvider: ByteArrayProvider, autoplay: Boolean)

        fun onDisplayTTSVoiceInstallationTimeoutMessage()
        fun onDisplayTTSWaitingForVoiceMessage()
        fun onDisplayTTSEngineError()
        fun onDisplayTTSLanguageError()
        fun onDisplayTTSUnknownError()
    }

    fun onEventMenuLoaded()
    fun onEventGoToClick()
    fun onEventImageClick(resourceId: String)
    /**
     * Carries both the resource now shown and the reading progress within it.
     */
    fun onEventPageChanged(resource: Resource, readingProgress: ReadingProgress)
    fun onEventAudioCompleted(resourceId: String)

    fun onEventTocEntrySelected(resource: Resource)
    /**
     * page and pageCount give a position inside the chosen resource.
     */
    fun onEventGoToSelected(resource: Resource, page: Int, pageCount: Int)

	fun onEventResourceLoaded(resource: Resource)
    fun onEventThemeChanged(theme: ReaderTheme)
    fun onEventBrightnessChanged(brightness: Float)
    /**
     * Both the discrete zoom level and the matching numeric font size are passed.
     */
    fun onEventFontSizeChanged(zoomLevel: ReaderTextZoomLevel, fontSize: Int)
    fun onEventFontChanged(readerFont: ReaderFont)
    fun onEventAudioAutoPlayChanged(enabled: Boolean)
    fun onEventRetry()
    fun onEventSearchWordDefinition(word: String)

    // reader audio
    fun onEventTTSClick()

    fun onEventTTSEngineInstallationFailed()
    fun onEventTTSInitialized()
    /**
     * Receives the list of text pieces that text-to-speech will read.
     */
    fun onEventTTSTextLoaded(texts: List<String>)
    fun onEventTTSTextFinished()
    fun onEventTTSWaitingForVoice()

    fun onEventTTSVoiceInstallationTimeout()
    fun onEventTTSUnknownError()
    fun onEventTTSUnsupportedLanguage()

    /**
     * The audio analytics methods take positions and durations as Long values; seek reports both
     * the start and target points in milliseconds.
     */
    fun onEventAnalyticsToggleMute(isMuted: Boolean, resourceId: String, currentPosition: Long, duration: Long)
    fun onEventAnalyticsAudioPlay(resourceId: String, currentPosition: Long, duration: Long)
    fun onEventAnalyticsAudioPause(resourceId: String, currentPosition: Long, duration: Long)
    fun onEventAnalyticsAudioSeekTo(resourceId: String, fromMilliseconds: Long, toMilliseconds: Long, duration: Long)

    fun onActionTTSLanguageInstallation()
    fun onActionTTSEngineInstallation()
    fun onActionTTSInitializationCanceled()

    // analytics
    fun onViewStop()
    fun onAnalyticsEventImageZoom(href: String)
    fun onAnalyticsEventImageClosed(href: String)
    fun onAnalyticsEventOptionsItemSelected(item: String)
    fun onAnalyticsEventDisplayBookTableOfContents()
    /**
     * Bundles the resource, the reading progress and the TextAnalytics into a single reading
     * analytics event.
     */
    fun onAnalyticsEventReadBook(resource: Resource, readingProgress: ReadingProgress, textAnalytics: TextAnalytics)

    /**
     * persistSettings says whether the stored reader settings are read; when false, defaults are used.
     */
    fun onViewLoaded(persistSettings: Boolean)
    fun onViewRefresh()
}
