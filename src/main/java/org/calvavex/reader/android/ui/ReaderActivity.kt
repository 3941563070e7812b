/*
 * Hosts the book reader. onCreate creates the presenter and TTS reader, inflates the layout,
 * applies the launch extras, sets up the toolbar and child views, and only then tells the
 * presenter the view is ready. After that the presenter drives the screen through the View
 * callbacks grouped at the end. ReaderEPubCallback, FullScreenStatusListener and the small
 * animator and bubble classes reach back into this activity's public fields and helpers. Because
 * of that, binding, ePubView, fullScreenHelper and ttsBubbleView must be initialized before any of
 * those classes run.
 */
package org.calvavex.reader.android.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.melreria.kotlin.common.logger.Logger

import java.io.ByteArrayInputStream

import org.calvavex.dictionary.domain.model.WordDefinitions
import org.calvavex.reader.android.R
import org.calvavex.reader.android.ReaderAndroid
import org.calvavex.reader.android.databinding.ReaderActivityBinding
import org.calvavex.reader.android.helper.Brightness
import org.calvavex.reader.android.helper.FullScreenHelper
import org.calvavex.reader.android.helper.isExecutingOnTV
import org.calvavex.reader.android.helper.toErrorMessage
import org.calvavex.reader.android.provider.loadingViewComponent
import org.calvavex.reader.android.tts.TTSReader
import org.calvavex.reader.android.view.BubbleView
import org.calvavex.reader.android.view.FontSettingsView
import org.calvavex.reader.android.view.NavigationView
import org.calvavex.reader.android.view.PlayerView
import org.calvavex.reader.android.view.VisualSettingsView
import org.calvavex.reader.domain.model.BookInfo
import org.calvavex.reader.domain.model.Resource
import org.calvavex.reader.domain.model.RtlDirection
import org.calvavex.render.di.loggerComponent
import org.calvavex.render.di.renderComponent
import org.calvavex.render.model.ReaderFont
import org.calvavex.render.model.ReaderSettings
import org.calvavex.render.model.ReaderTextZoomLevel
import org.calvavex.render.model.ReaderTheme
import org.calvavex.render.ui.reader.ByteArrayProvider
import org.calvavex.render.ui.reader.ReaderPresenter

/**
 * Called here only on optionsMenu, which is set only after menu_reader is inflated; that is the
 * same menu whose tts item onCreateOptionsMenu looks up.
 */
fun Menu.setTTSIcon(@DrawableRes iconID: Int) {
    findItem(R.id.tts).setTTSIcon(iconID)
}

/**
 * The icon sits inside the item's custom action view. If there is no action view or no tts_icon_iv
 * inside it, nothing changes.
 */
fun MenuItem.setTTSIcon(@DrawableRes iconID: Int) {
    actionView?.findViewById<ImageView?>(R.id.tts_icon_iv)?.setImageResource(iconID)
}

/**
 * The reader screen. It reads the extras put by ReaderAndroid.open(), shows the book in an
 * EPubView and forwards every user event to the presenter, which answers through
 * ReaderPresenter.View.
 */
open class ReaderActivity : AppCompatActivity(), ReaderPresenter.View {
    /**
     * Set in onCreate; the helper listeners reach every view through it, so none of them may run
     * before setContentView.
     */
    lateinit var binding: ReaderActivityBinding
    lateinit var presenter: ReaderPresenter
    lateinit var ePubView: EPubView
    lateinit var ttsReader: TTSReader
    /**
     * Created in initViews. It is shown only through showWithWorkaround and hidden by the bubble
     * actions and the menu hide animation.
     */
    lateinit var ttsBubbleView: BubbleView
    /**
     * Owns the full-screen state; each change reaches FullScreenStatusListener, which animates the
     * bars.
     */
    lateinit var fullScreenHelper: FullScreenHelper
    val logger: Logger = loggerComponent().logger

    /**
     * Optional listener for the page events this screen receives; null when nobody listens.
     */
    var readerEventsListener: EPubView.Callback? = null

    /**
     * True after the user moved with the navigation view, so page turns keep it on screen until
     * the next tap on the page.
     */
    var maintainNavigationViewVisible = false

    /**
     * A television has no touch to bring the menus back, so each page load shows them again.
     */
    val exitFullScreenOnPageLoad: Boolean by lazy { isExecutingOnTV() }
    /**
     * Starts from the extra.tts.bubble extra. While it is true, each menus-shown animation end
     * shows the bubble again. Either bubble button sets it back to false.
     */
    var showTTSBubble = false

    /**
     * Height of the on-screen navigation bar, or 0 when the device has hardware keys.
     */
    val softButtonsBarHeight: Int
        get() {
            // One DisplayMetrics is filled twice, first with the usable height and then with the
            // real height. For example, 2400 real minus 2274 usable gives 126.
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(metrics)
            val usableHeight = metrics.heightPixels
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealMetrics(metrics)
            return (metrics.heightPixels - usableHeight).coerceAtLeast(0)
        }

    /**
     * The screen shown when the book ends; null when ReaderAndroid was given none.
     */
    val bookFinishedIntent: Intent?
        get() = try {
            // Reading this property before ReaderAndroid sets it throws
            // UninitializedPropertyAccessException, which is turned into null here.
            ReaderAndroid.finishBookIntent
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

    /**
     * Controls whether the reader options popup offers the go to entry.
     */
    private var goToEnabled = false
    private var ttsEnabled = false
    /**
     * Passed to presenter.onViewLoaded; true when the extra is missing.
     */
    private var persistSettings = true
    /**
     * Used whenever stored settings carry no font, both for the font settings view and for
     * GoToDialog's page measuring.
     */
    private lateinit var defaultFont: ReaderFont
    /**
     * Null until onCreateOptionsMenu inflates the TTS menu. Until then, and whenever TTS is off,
     * icon changes and bubble anchoring do nothing.
     */
    private var optionsMenu: Menu? = null
    /**
     * Holds at most one pending listener, because every add removes the previous one first.
     */
    private var globalLayoutWorkaround: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Title of the image shown full screen. It is kept until the viewer hides, so the close event
     * can name the image.
     */
    private var displayedImageHref: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter comes first: the views set up below report to it.
        injectDependencies()
        binding = ReaderActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Extras are read after inflation because several of them write into views in binding.
        readExtras()
        initActionBar()
        // The views and their callbacks are set up before onViewLoaded, so they exist by the time
        // the presenter answers.
        initViews()
        presenter.onViewLoaded(persistSettings)
    }

    override fun onResume() {
        super.onResume()
        // Opens a table of contents entry chosen while this screen was in the background.
        presenter.onViewRefresh()
    }

    override fun onPause() {
        super.onPause()
        // Audio pauses whenever the screen leaves the foreground.
        binding.playerView.pause()
    }

    override fun onStop() {
        super.onStop()
        presenter.onViewStop()
    }

    override fun onDestroy() {
        // A pending bubble listener is dropped before the player and the views are torn down.
        removeGlobalLayoutWorkaround()
        binding.playerView.onDestroy()
        super.onDestroy()
    }

    private fun injectDependencies() {
        presenter = renderComponent().readerPresenter(this)
        ttsReader = TTSReader(this, this, logger)
    }

    /**
     * Every missing extra falls back to the default written in its call, and the font falls back
     * to POPPINS.
     */
    private fun readExtras() {
        goToEnabled = intent.getBooleanExtra("extra.go.to.enabled", false)
        intent.getStringExtra("extra.back.title")?.let { binding.backToLibrary.text = it }
        // The screen stays on unless the caller explicitly passed false.
        if (intent.getBooleanExtra("extra.keep.screen.on", true)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Needs at least five entries, ordered smallest to biggest. Destructuring reads only the
        // first five, and a shorter array throws.
        intent.getIntArrayExtra("extra.zoom.levels")?.let { (smallest, small, medium, big, biggest) ->
            binding.fontSettingsView.setZoomLevels(smallest, small, medium, big, biggest)
        }
        // ReaderFont.valueOf needs the exact name of an enum constant; any other text throws
        // IllegalArgumentException.
        defaultFont = intent.getStringExtra("extra.default.font")?.let { ReaderFont.valueOf(it) } ?: ReaderFont.POPPINS
        persistSettings = intent.getBooleanExtra("extra.persist.settings", true)
        ttsEnabled = intent.getBooleanExtra("extra.tts.enabled", false)
        showTTSBubble = intent.getBooleanExtra("extra.tts.bubble", false)
    }

    private fun initActionBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The back label acts as the back button.
        binding.backToLibrary.setOnClickListener { onBackPressed() }
        binding.readerOptionsTv.setOnClickListener { showReaderOptions(it) }
    }

    private fun initViews() {
        // The listener animates the bars every time this helper changes the full-screen state.
        fullScreenHelper = FullScreenHelper(this, FullScreenStatusListener(this))

        ePubView = EPubView(this)
        // Progress saving follows extra.persist.progress and is on by default.
        ePubView.persistProgress(intent.getBooleanExtra("extra.persist.progress", true))
        binding.epubViewContainer.addView(ePubView)
        ePubView.callback = ReaderEPubCallback(this)
        // ePubView follows this activity's lifecycle by itself as an observer.
        lifecycle.addObserver(ePubView)
        // No safe areas: the page counter of GoToDialog measures with the same zero areas, so its
        // page numbers match the ones shown here.
        ePubView.initialize(0, 0)

        // The dismiss button runs HideTtsBubbleAction and the activate button runs
        // TtsBubbleTapAction.
        ttsBubbleView = BubbleView(
            this,
            getString(R.string.ls_tts_title),
            getString(R.string.ls_tts_bubble_message),
            getString(R.string.ls_tts_bubble_not_now),
            HideTtsBubbleAction(this),
            getString(R.string.ls_tts_bubble_activate),
            TtsBubbleTapAction(this),
            binding.root
        )

        binding.navigationView.callback = object : NavigationView.Callback {
            override fun onPreviousResource() {
                // Every navigation move sets this flag, so ReaderEPubCallback.onPageChanged does
                // not go full screen and hide the navigation view.
                maintainNavigationViewVisible = true
                ePubView.setPreviousResource()
            }

            override fun onNextResource() {
                maintainNavigationViewVisible = true
                ePubView.setNextResource()
            }

            override fun onPageChanged(progress: Int, newPage: Int) {
                maintainNavigationViewVisible = true
                // Only newPage moves the book; progress is not used here.
                ePubView.setPage(newPage, true)
            }
        }

        // Settings restored in onApplyReaderSettings come through these callbacks too, so the
        // book view follows them the same way as a user choice.
        binding.fontSettingsView.callback = object : FontSettingsView.Callback {
            override fun onFontChanged(font: ReaderFont) {
                ePubView.setFont(font)
                presenter.onEventFontChanged(font)
            }

            override fun onFontSizeChanged(zoomLevelPosition: ReaderTextZoomLevel, zoomLevel: Int) {
                ePubView.setFontSize(zoomLevel)
                presenter.onEventFontSizeChanged(zoomLevelPosition, zoomLevel)
            }
        }

        binding.visualSettingsView.callback = object : VisualSettingsView.Callback {
            // Brightness goes only to the presenter here; the window brightness itself is set in
            // onApplyReaderSettings.
            override fun onBrightnessChanged(brightness: Float) = presenter.onEventBrightnessChanged(brightness)

            override fun onThemeChanged(theme: ReaderTheme) {
                ePubView.setTheme(theme)
                presenter.onEventThemeChanged(theme)
            }
        }

        binding.playerView.callback = object : PlayerView.Callback {
            override fun onAutoPlayConfigurationChange(isAutoPlayActive: Boolean) = presenter.onEventAudioAutoPlayChanged(isAutoPlayActive)
            override fun onSeek(href: String, start: Long, end: Long, duration: Long) = presenter.onEventAnalyticsAudioSeekTo(href, start, end, duration)
            // Audio errors are only logged here.
            override fun onPlayerError(error: Throwable?) = logger.e(TAG, "Audio error: ${error?.stackTraceToString()}")
            override fun onPlay(href: String, time: Long, duration: Long) = presenter.onEventAnalyticsAudioPlay(href, time, duration)
            override fun onPause(href: String, time: Long, duration: Long) = presenter.onEventAnalyticsAudioPause(href, time, duration)
            override fun onComplete(href: String) = presenter.onEventAudioCompleted(href)
            override fun onToggleMute(isMuted: Boolean, href: String, time: Long, duration: Long) = presenter.onEventAnalyticsToggleMute(isMuted, href, time, duration)
        }

        // The close button slides the definition view out, the same way a tap on the page does.
        binding.wordDefinitionView.onCloseClickListener = { onHideDefinitionView() }
        // On hide, the close event is reported once and the title is cleared, so a second hide
        // reports nothing.
        binding.fullScreenIv.onVisibilityChanged = { visible ->
            if (!visible) {
                displayedImageHref?.let { presenter.onAnalyticsEventImageClosed(it) }
                displayedImageHref = null
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The read aloud item exists only when ReaderAndroid enabled TTS.
        if (ttsEnabled) {
            menuInflater.inflate(R.menu.menu_reader, menu)
            // Taps land on the custom action view, not on onOptionsItemSelected.
            menu.findItem(R.id.tts).actionView?.setOnClickListener { presenter.onEventTTSClick() }
            optionsMenu = menu
            // Reported only after optionsMenu is stored, so any icon change or bubble anchoring
            // that follows finds the menu.
            presenter.onEventMenuLoaded()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The entry is opened by presenter.onViewRefresh() in onResume.
        if (requestCode == REQUEST_CODE_TOC && resultCode == Activity.RESULT_OK) {
            // An OK result without the result.toc.entry extra is ignored.
            data?.getParcelableExtra<Resource>("result.toc.entry")?.let { presenter.onEventTocEntrySelected(it) }
        }
    }

    /**
     * Selected text gets a definition action, which looks the selection up.
     */
    override fun onActionModeStarted(mode: ActionMode) {
        // The item is added on every action mode start. Tapping it passes the selection to
        // WordSearchCallback and closes the mode.
        mode.menu.add(R.string.ls_definition).setOnMenuItemClickListener {
            ePubView.getSelectedText(WordSearchCallback(this))
            mode.finish()
            true
        }
        super.onActionModeStarted(mode)
    }

    /**
     * The popup is rebuilt on every open; the go to item appears only when goToEnabled is true.
     */
    private fun showReaderOptions(anchor: View) {
        PopupMenu(this, anchor).apply {
            menu.add(Menu.NONE, OPTION_CONTENTS, Menu.NONE, R.string.ls_contents)
            menu.add(Menu.NONE, OPTION_DISPLAY, Menu.NONE, R.string.ls_display_options)
            if (goToEnabled) menu.add(Menu.NONE, OPTION_GO_TO, Menu.NONE, R.string.go_to)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    OPTION_CONTENTS -> {
                        presenter.onAnalyticsEventOptionsItemSelected("contents")
                        presenter.onAnalyticsEventDisplayBookTableOfContents()
                        startActivityForResult(ReaderTocActivity.getIntent(this@ReaderActivity), REQUEST_CODE_TOC)
                    }
                    OPTION_DISPLAY -> {
                        presenter.onAnalyticsEventOptionsItemSelected("display")
                        // This toggles the settings panel. Page taps and page turns close it again
                        // through toggleFullScreen and setFullScreen.
                        binding.settingsLayout.visibility =
                            if (binding.settingsLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }
                    OPTION_GO_TO -> {
                        presenter.onAnalyticsEventOptionsItemSelected("go_to")
                        presenter.onEventGoToClick()
                    }
                }
                true
            }
        }.show()
    }

    private fun showMessage(@StringRes messageId: Int) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show()
    }

    /**
     * Asks whether to install what read aloud lacks. Cancel turns read aloud off.
     */
    private fun showTTSInstallationDialog(@StringRes titleId: Int, @StringRes messageId: Int, @StringRes acceptId: Int, onAccept: () -> Unit) {
        // Not cancelable, so the user must pick either the install action or cancel.
        AlertDialog.Builder(this)
            .setTitle(titleId)
            .setMessage(messageId)
            .setPositiveButton(acceptId) { _, _ -> onAccept() }
            .setNegativeButton(R.string.ls_generic_cancel) { _, _ -> presenter.onActionTTSInitializationCanceled() }
            .setCancelable(false)
            .show()
    }

    /**
     * closeView is given a block that detaches the shared loading view from whatever parent holds
     * it.
     */
    private fun closeBookLoadingView() {
        loadingViewComponent().bookLoadingView?.let { loadingView ->
            loadingView.closeView { (loadingView.parent as? ViewGroup)?.removeView(loadingView) }
        }
    }

    /* Used by the helpers of this screen */

    fun hasSoftKeys(): Boolean = softButtonsBarHeight > 0

    /**
     * The TTS action view gets its place only after a layout pass, so the bubble is shown under it
     * on the next one.
     */
    fun showWithWorkaround(bubble: BubbleView) {
        // Replaces any earlier pending listener, so only one bubble show is ever queued.
        removeGlobalLayoutWorkaround()
        // Without the TTS action view, as when TTS is off or the menu is not built yet, nothing is
        // queued.
        val anchor = optionsMenu?.findItem(R.id.tts)?.actionView ?: return
        globalLayoutWorkaround = ViewTreeObserver.OnGlobalLayoutListener {
            // The listener removes itself before showing the bubble, so it fires on one layout
            // pass only.
            removeGlobalLayoutWorkaround()
            bubble.show(anchor)
        }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutWorkaround)
        // Forces a layout pass, so the listener fires even if nothing else changes on screen.
        binding.root.requestLayout()
    }

    fun removeGlobalLayoutWorkaround() {
        globalLayoutWorkaround?.let { binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        globalLayoutWorkaround = null
    }

    fun onHideDefinitionView() {
        // Slides down by the view's own height from its resting translationY of 0; for example, a
        // height of 400 ends at 400. The listener sets GONE when the slide ends.
        binding.wordDefinitionView.animate()
            .translationY(binding.wordDefinitionView.height.toFloat())
            .setListener(DefinitionViewAnimatorListener(false, this))
            .start()
    }

    /**
     * A page turn also closes the settings panel.
     */
    fun setFullScreen(fullScreenHelper: FullScreenHelper) {
        // Checked first, so repeated page turns call enterFullScreen only while not already full
        // screen.
        binding.settingsLayout.visibility = View.GONE
        if (!fullScreenHelper.isFullScreen) fullScreenHelper.enterFullScreen()
    }

    /**
     * A tap on the page ends navigation view mode and closes the settings panel.
     */
    fun toggleFullScreen(fullScreenHelper: FullScreenHelper) {
        // Cleared here, so the next page turn may hide the navigation view again.
        maintainNavigationViewVisible = false
        binding.settingsLayout.visibility = View.GONE
        fullScreenHelper.toggle()
    }

    /* ReaderPresenter.View */

    override fun onDisplayLoading() {
        // Added only when it has no parent, so repeated loading calls never add it twice, and a
        // view attached elsewhere is left where it is.
        loadingViewComponent().bookLoadingView?.let { loadingView ->
            if (loadingView.parent == null) binding.root.addView(loadingView)
        }
    }

    override fun onNotifyGoToResource(resource: Resource, fromPercent: Float) = ePubView.setResource(resource, fromPercent)

    override fun onNotifyGoToNextResource() = ePubView.setNextResource()

    override fun onNotifyNavigateNext() = ePubView.navigateNext()

    override fun onDisplayGoTo(settings: ReaderSettings?) {
        // Without settings, no dialog opens.
        settings ?: return
        // The zoom value is looked up by the level's ordinal in fontSettingsView.zoomLevels; for
        // example, the third level reads index 2. The chosen resource and page, together with the
        // page count the dialog measured, go back to the presenter.
        GoToDialog(
            this,
            binding.root,
            0,
            0,
            binding.epubViewContainer.width,
            binding.epubViewContainer.height,
            settings.font ?: defaultFont,
            binding.fontSettingsView.zoomLevels[settings.textZoomLevel.ordinal],
            logger
        ).show(ePubView.getCurrentResource()) { resource, page, pageCount ->
            presenter.onEventGoToSelected(resource, page, pageCount)
        }
    }

    override fun onDisplayBook(book: BookInfo?) {
        // The loading view closes even when book is null.
        closeBookLoadingView()
        book ?: return
        binding.navigationView.setBookTitle(book.title)
        // Only RtlDirection flips the layout; any other direction is left to right. The navigation
        // view follows the book, so both read the same way.
        val direction = if (book.navigationDirection == RtlDirection) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        ePubView.layoutDirection = direction
        binding.navigationView.layoutDirection = direction
        // Lazy image loading is set up from the book's image sizes before openBook.
        ePubView.enableImageLazyLoading(book.imageSizeMap)
        ePubView.openBook()
    }

    override fun onDisplayDefinition(wordDefinitions: WordDefinitions) = binding.wordDefinitionView.showDefinition(wordDefinitions)

    override fun onDisplayInvalidTextForDefinitionMessage() = showMessage(R.string.ls_book_reading_select_one_word)

    override fun onDisplayDefinitionView() {
        // The loading state shows first; the definition or a not-found message replaces it when
        // the presenter answers.
        binding.wordDefinitionView.showLoading()
        // Slides back to translationY 0; the listener makes the view VISIBLE at the start, so the
        // slide can be seen.
        binding.wordDefinitionView.animate()
            .translationY(0f)
            .setListener(DefinitionViewAnimatorListener(true, this))
            .start()
    }

    override fun onDisplayDefinitionError(throwable: Throwable) {
        // On an error, the definition panel slides out and the message is shown as a toast
        // instead.
        onHideDefinitionView()
        Toast.makeText(this, throwable.toErrorMessage(this), Toast.LENGTH_LONG).show()
    }

    override fun onDisplayDefinitionNotFound(word: String) = binding.wordDefinitionView.showDefinitionNotFound(word)

    override fun onDisplayDefinitionNetworkRequiredError() {
        onHideDefinitionView()
        showMessage(R.string.ls_error_definition_not_internet)
    }

    override fun onDisplayFullScreenImage(image: ByteArray, resourceTitle: String) {
        // Kept for the close event sent from fullScreenIv.onVisibilityChanged.
        displayedImageHref = resourceTitle
        binding.fullScreenIv.displayImage(ByteArrayInputStream(image))
        presenter.onAnalyticsEventImageZoom(resourceTitle)
    }

    /**
     * A missing setting falls back to the default font given to ReaderAndroid.
     */
    override fun onApplyReaderSettings(settings: ReaderSettings?) {
        // Null settings leave every control unchanged.
        settings ?: return
        binding.visualSettingsView.setTheme(settings.theme)
        binding.visualSettingsView.initBrightnessSeekbar(settings.brightness)
        // The window brightness is applied directly here, while initBrightnessSeekbar only
        // positions the seekbar.
        Brightness.set(window, settings.brightness)
        binding.fontSettingsView.setFont(settings.font ?: defaultFont)
        binding.fontSettingsView.setFontSize(settings.textZoomLevel)
    }

    override fun onDisplayError(error: Throwable) {
        // Not cancelable. Close finishes the screen and retry goes to presenter.onEventRetry.
        closeBookLoadingView()
        AlertDialog.Builder(this)
            .setMessage(error.toErrorMessage(this))
            .setNegativeButton(R.string.ls_generic_close) { _, _ -> finish() }
            .setPositiveButton(R.string.ls_generic_retry) { _, _ -> presenter.onEventRetry() }
            .setCancelable(false)
            .show()
    }

    override fun onDisplayTTSIcon(show: Boolean) {
        // When show is true the stop icon is set, otherwise the volume icon; before the TTS menu
        // exists nothing happens.
        optionsMenu?.setTTSIcon(if (show) R.drawable.ic_stop else R.drawable.ic_volume_high)
    }

    override fun onHidePlayer() {
        // The player is stopped before it is hidden, so audio does not keep playing out of sight.
        binding.playerView.stop()
        binding.playerView.visibility = View.GONE
    }

    override fun onNotifyInitTTS(resource: String) {
        // Each status maps to one presenter event, except the two that need the user's consent
        // first; those open the installation dialog, whose accept button goes to the presenter.
        ttsReader.init(resource, { status ->
            when (status) {
                TTSReader.Status.Initialized -> presenter.onEventTTSInitialized()
                TTSReader.Status.InstallingVoice -> presenter.onEventTTSWaitingForVoice()
                TTSReader.Status.VoiceInstallationTimeout -> presenter.onEventTTSVoiceInstallationTimeout()
                TTSReader.Status.UnsupportedLanguage -> presenter.onEventTTSUnsupportedLanguage()
                TTSReader.Status.EngineInstallationFailed -> presenter.onEventTTSEngineInstallationFailed()
                TTSReader.Status.UnknownError -> presenter.onEventTTSUnknownError()
                TTSReader.Status.EngineInstallationRequired -> showTTSInstallationDialog(
                    R.string.ls_tts_error_no_engine_title,
                    R.string.ls_tts_error_no_engine_message,
                    R.string.ls_tts_error_engine_installation
                ) { presenter.onActionTTSEngineInstallation() }
                TTSReader.Status.LanguageInstallationRequired -> showTTSInstallationDialog(
                    R.string.ls_tts_error_no_language_title,
                    R.string.ls_tts_error_no_language_message,
                    R.string.ls_generic_accept
                ) { presenter.onActionTTSLanguageInstallation() }
                // The reader's own installing states need no answer.
                else -> Unit
            }
        }, object : TTSReader.OnProgressListener {
            override fun onStart() = Unit

            // Only a successful stop is reported as finished text; a stop with success false
            // reports nothing.
            override fun onStop(success: Boolean) {
                if (success) presenter.onEventTTSTextFinished()
            }
        })
    }

    override fun onNotifyShutdownTTS() = ttsReader.shutdown()

    override fun onNotifyLoadTTSText() {
        // Only each page's screen text is passed on, in the same order as the pages.
        ePubView.getTextForTTS { pages -> presenter.onEventTTSTextLoaded(pages.map { it.screenText }) }
    }

    override fun onNotifyStartTTS(resource: String) = ttsReader.read(resource)

    override fun onNotifyStopTTS() = ttsReader.stop()

    override fun onNotifyInstallTTSLanguage() {
        ttsReader.openInstallLanguage()
    }

    override fun onNotifyInstallTTSEngine() {
        ttsReader.openInstallTTSEngine()
    }

    override fun onPlayAudio(resource: String, bytesProvider: ByteArrayProvider, autoplay: Boolean) {
        // Made visible before loading, which undoes onHidePlayer.
        binding.playerView.visibility = View.VISIBLE
        binding.playerView.load(resource, bytesProvider, autoplay)
    }

    override fun onDisplayTTSVoiceInstallationTimeoutMessage() = showMessage(R.string.ls_tts_voice_installation_timeout)

    override fun onDisplayTTSWaitingForVoiceMessage() = showMessage(R.string.ls_tts_installing_voice)

    override fun onDisplayTTSEngineError() = showMessage(R.string.ls_tts_error_no_engine_message)

    override fun onDisplayTTSLanguageError() = showMessage(R.string.ls_tts_error_language_not_supported)

    override fun onDisplayTTSUnknownError() = showMessage(R.string.ls_generic_error)

    companion object {
        private const val TAG = "ReaderActivity"
        // Matches the contents screen's result to its request in onActivityResult.
        private const val REQUEST_CODE_TOC = 1000
        // Item ids for the reader options popup; what matters is only that they differ from each
        // other.
        private const val OPTION_CONTENTS = 1
        private const val OPTION_DISPLAY = 2
        private const val OPTION_GO_TO = 3
    }
}
