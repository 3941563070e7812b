/*
 * Hosts an EPub content view inside an overscroll container and serves as the view side of an
 * EPubPresenter. Taps, links and page changes from the content view go either to the host through
 * Callback or to the presenter. The presenter answers through the onNotify and onDisplay methods,
 * which open resources in the content view or toggle the loading overlay. The overlay's visibility
 * is the shared loading state: while it shows, taps, overscrolls, setResource, setPage and
 * resource jumps are ignored. callback must be assigned before any content or presenter event
 * arrives.
 */
package org.calvavex.reader.android.ui

import android.content.Context
import android.graphics.PorterDuff
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import dev.icerock.moko.graphics.colorInt
import org.calvavex.reader.android.R
import org.calvavex.reader.android.content.EPubContentView
import org.calvavex.reader.android.content.EPubWebView
import org.calvavex.reader.android.databinding.EpubViewBinding
import org.calvavex.reader.android.helper.ReaderOpenTimeHelper
import org.calvavex.reader.android.helper.toErrorMessage
import org.calvavex.reader.android.view.OverScrollView
import org.calvavex.reader.domain.model.Resource
import org.calvavex.reader.domain.model.Size
import org.calvavex.render.di.renderComponent
import org.calvavex.render.model.ReaderFont
import org.calvavex.render.model.ReaderTheme
import org.calvavex.render.model.ReadingProgress
import org.calvavex.render.ui.reader.EPubPresenter

/**
 * ON_DESTROY is handled only when this view is added as an observer to a Lifecycle, and that
 * registration is done from outside this class.
 */
class EPubView(context: Context) : FrameLayout(context), EPubPresenter.View, LifecycleObserver {

    /**
     * Read by content view and presenter events; reaching it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: Callback
    /**
     * The presenter is built with this view as its target, so its onNotify and onDisplay calls
     * land on the overrides below.
     */
    internal val presenter: EPubPresenter = renderComponent().ePubPresenter(this)
    /**
     * Loaded on first use, which happens the first time the loading overlay is hidden.
     */
    private val animOut: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.fade_out) }

    /**
     * Inflating with attachToRoot set to true adds the layout as a child of this FrameLayout, and
     * the binding wraps that inflated tree.
     */
    private val binding = EpubViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.epub_view, this, true))
    private val contentView: EPubContentView = binding.epubWebview

    /**
     * Its visibility is the only loading flag; isLoading reads it and showLoading writes it.
     */
    private val loadingView: View
        get() = binding.loading.root

    init {
        contentView.setCallback(object : EPubContentView.Callback {
            override fun onInternalLinkClick(url: String) = presenter.onEventInternalLinkClick(url)
            // Throws if the presenter has no current resource when the content view reports a
            // load.
            override fun onResourceLoaded() = callback.onResourceLoaded(presenter.currentResource!!)
            override fun onResourceError() = showError(context.getString(R.string.ls_generic_error))
            override fun onImageClick(url: String) = callback.onImageClick(url)
            override fun onPageBack() = callback.onNavigateBack()
            override fun onPageNext() = callback.onNavigateNext()
            // The outer 15% of the width on each side turns pages and the middle is passed to the
            // host. With width 1000, x below 150 goes back and x above 850 goes forward; in RTL
            // layout the two sides swap. Touches are dropped while loading.
            override fun onTouchUp(x: Int, y: Int, width: Int, height: Int) {
                if (!isLoading()) {
                    if (x < width * 0.15) {
                        if (isRtl()) navigateNext()
                        else navigateBack()
                    } else if (x > width - width * 0.15) {
                        if (isRtl()) navigateBack()
                        else navigateNext()
                    } else {
                        callback.onTouchUp()
                    }
                }
            }

            override fun onWordSelected(word: String) = callback.onWordSelected(word)

            // A progress report means a page is rendered, so the open timer is stopped and the
            // overlay hidden before the percentage is forwarded to the presenter.
            override fun onReadingProgressChanged(readingProgress: ReadingProgress) {
                callback.onPageChanged(presenter.currentResource!!, readingProgress)
                ReaderOpenTimeHelper.stopOpenBook()
                showLoading(false)
                Log.d("PAGE CHANGED", "${readingProgress.currentPage}/${readingProgress.pageCount} - ${readingProgress.percentage}")
                presenter.onEventReadingProgressChanged(readingProgress.percentage)
            }

            override fun onExternalLinkClick(url: String) {
                callback.onExternalLinkClick(url)
            }
        })

        binding.overscroll.also {
            // Overscroll is allowed only when not loading and the presenter reports a resource in
            // that direction; UNDEFINED never overscrolls.
            it.canOverScroll = { readingDirection ->
                when (readingDirection) {
                    OverScrollView.ReadingDirection.START -> !isLoading() &&
                            presenter.onEventHasPreviousResource()
                    OverScrollView.ReadingDirection.END -> !isLoading() &&
                            presenter.onEventHasNextResource()
                    OverScrollView.ReadingDirection.UNDEFINED -> false
                }
            }
            it.onOverScroll = { readingDirection ->
                when (readingDirection) {
                    OverScrollView.ReadingDirection.START -> presenter.onEventNavigateToPreviousResource()
                    OverScrollView.ReadingDirection.END -> presenter.onEventNavigateToNextResource()
                    else -> {
                        // Do nothing
                    }
                }
            }
        }

        initStyle()
    }

    /**
     * White is the default until setTheme replaces it with the theme background.
     */
    private fun initStyle() {
        val bgColor = ContextCompat.getColor(context, android.R.color.white)

        loadingView.setBackgroundColor(bgColor)
        binding.overscroll.setBackgroundColor(bgColor)
    }

    // Scroll areas
    fun navigateNext() {
        // When the content view does not turn the page, moving on goes through the overscroll
        // container, so a tap at the last page takes the same path as a swipe.
        if (!contentView.goToNextPage(true)) {
            if (presenter.onEventHasNextResource()) {
                goToNextResource()
            }
        }
    }

    fun navigateBack() {
        if (!contentView.goToPreviousPage(true)) {
            if (presenter.onEventHasPreviousResource()) {
                goToPreviousResource()
            }
        }
    }

    /**
     * Read by the tap zones in the content callback to swap back and forward.
     */
    private fun isRtl() = layoutDirection == LAYOUT_DIRECTION_RTL

    private fun goToNextResource() = binding.overscroll.doOverScroll(OverScrollView.ReadingDirection.END)

    private fun goToPreviousResource() = binding.overscroll.doOverScroll(OverScrollView.ReadingDirection.START)

    /**
     * A request made while loading is dropped, not queued.
     */
    fun setResource(resource: Resource, percent: Float) {
        if (!isLoading()) {
            presenter.onEventSetResource(resource, percent)
        }
    }

    /**
     * Throws if the presenter has no current resource yet.
     */
    fun getCurrentResource(): Resource = presenter.currentResource!!

    fun setFont(font: ReaderFont) {
        contentView.setFont(font)
    }

    fun setFontSize(size: Int) {
        contentView.setFontSize(size)
    }

    fun initialize(marginTop: Int, marginBottom: Int) {
        contentView.initialize(marginTop, marginBottom)
    }

    fun setTheme(theme: ReaderTheme) {
        binding.overscroll.setBackgroundColor(theme.bgColor.colorInt())
        loadingView.setBackgroundColor(theme.bgColor.colorInt())
        // The tint is applied only when the progress bar has an indeterminate drawable.
        binding.loading.loadingProgressBar.indeterminateDrawable?.setColorFilter(
                theme.loadingColor.colorInt(), PorterDuff.Mode.SRC_IN)

        contentView.setTheme(theme)
    }

    fun openBook() = presenter.onEventOpenBook()

    fun persistProgress(value: Boolean) {
    }

    fun getSelectedText(listener: (String) -> Unit) = contentView.getSelectedText(listener)

    fun clearTextSelection() = contentView.clearTextSelection()

    /**
     * True while the overlay is VISIBLE; the GONE state set by showLoading makes it false.
     */
    private fun isLoading() = loadingView.visibility == VISIBLE

    /**
     * Ignored while loading, like the other navigation entry points.
     */
    fun setPage(page: Int, hasAnimation: Boolean) {
        if (!isLoading()) {
            contentView.setPage(page, hasAnimation)
        }
    }

    /**
     * Unlike navigateNext, this skips page turning and jumps straight to the next resource.
     */
    fun setNextResource() {
        if (!isLoading() && presenter.onEventHasNextResource()) {
            goToNextResource()
        }
    }

    fun setPreviousResource() {
        if (!isLoading() && presenter.onEventHasPreviousResource()) {
            goToPreviousResource()
        } else {
            // Reached both while loading and when no previous resource exists; either way the
            // current resource goes back to page 0 without animation.
            binding.epubWebview.setPage(0, false)
        }
    }

    fun getTextAnalytics(listener: (pageTextLength: Int, resourceTextLength: Int, screenWordCount: Int, screenFirstSentence: String, screenLastSentence: String, screenTextIndexInChapter: Int) -> Unit) {
        contentView.getTextAnalytics(listener)
    }

    fun resetBook() {
        presenter.onEventResetBook()
    }

    fun clearBookProgress() {
        presenter.onEventClearBookProgress()
    }

    /**
     * The listener receives the content view's TTS entries for the current content.
     */
    internal fun getTextForTTS(listener: (List<EPubWebView.TTSInfo>) -> Unit) {
        contentView.getTextForTTS(listener)
    }

    /**
     * Enables lazy load by feeding the content view with a map of each image size.
     */
    fun enableImageLazyLoading(imageSizeMap: Map<String, Size>) = contentView.enableImageLazyLoading(imageSizeMap)
    /**
     * The listener is set on the content view, not on this container.
     */
    fun setEPubContentViewOnGenericMotionListener(listener: View.OnGenericMotionListener) {
        contentView.setOnGenericMotionListener(listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /* Events */

    override fun onDisplayLoading() = showLoading(true)
    override fun onHideLoading() = showLoading(false)
    override fun onDisplayError(throwable: Throwable) =
            showError(throwable.toErrorMessage(context))

    /**
     * Opens the resource by href at the given position inside it.
     */
    override fun onNotifyGoToResource(resource: Resource, position: Float) =
            contentView.openResource(resource.href, position)

    /**
     * The host is told before the content view starts opening the resource.
     */
    override fun onNotifyGoToNextResource(resource: Resource, position: Float) {
        callback.onNavigateNext()
        onNotifyGoToResource(resource, position)
    }

    override fun onNotifyGoToPreviousResource(resource: Resource, position: Float) {
        callback.onNavigateBack()
        onNotifyGoToResource(resource, position)
    }

    override fun onNotifyBookFinished() {
        callback.onBookFinished()
    }

    /**
     * Releases the content view when the observed lifecycle is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        contentView.destroy()
    }

    private fun showLoading(isVisible: Boolean) {
        // Changes happen only when the state differs, so repeated calls are no-ops and the
        // fade-out is not restarted.
        if (isVisible && loadingView.visibility != VISIBLE) {
            loadingView.visibility = VISIBLE
        } else if (!isVisible && loadingView.visibility == VISIBLE) {
            // The fade-out is started before the view is set to GONE, and isLoading turns false at
            // once.
            loadingView.startAnimation(animOut)
            loadingView.visibility = GONE
        }
    }

    /**
     * Each call builds a new dialog that cannot be dismissed by back or outside taps. Cancel asks
     * the presenter to open the book again, and Retry calls onEventRetry.
     */
    private fun showError(errorMessage: String) {
        AlertDialog.Builder(context,
                R.style.Theme_AppCompat_Light_Dialog)
                .setMessage(errorMessage)
                .setNegativeButton(R.string.ls_generic_cancel) { _, _ -> presenter.onEventOpenBook() }
                .setPositiveButton(R.string.ls_generic_retry) { _, _ -> presenter.onEventRetry() }
                .setCancelable(false)
                .show()
    }

    /**
     * Implemented by the host; calls arrive from the content view callback and from the presenter
     * notifications.
     */
    interface Callback {
        fun onExternalLinkClick(url: String)
        fun onNavigateBack()
        fun onNavigateNext()
        fun onBookFinished()
        fun onResourceLoaded(resource: Resource)
        fun onPageChanged(r: Resource, readingProgress: ReadingProgress)
        fun onImageClick(absolutePath: String)
        fun onTouchUp()
        fun onWordSelected(word: String)
    }

    companion object
}
