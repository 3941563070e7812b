/*
 * Defines the contract for a view that shows one EPUB resource at a time, picked by href. The view
 * also pages through that resource and applies theme, font and text size. Results come back
 * asynchronously, either through the registered Callback (load success or error, link and image
 * taps, page turns, progress, word selection and touch release) or through the lambdas passed to
 * the text queries. initialize is meant to run before anything else.
 */
package org.calvavex.reader.android.content

import android.view.View
import org.calvavex.reader.domain.model.Size
import org.calvavex.render.model.ReaderFont
import org.calvavex.render.model.ReaderTheme
import org.calvavex.render.model.ReadingProgress

/**
 * Must be able to show EPub resources, such as HTML, JS, PNG, CSS, ...
 * Each resource to be shown is referenced with its own href.
 */
internal interface EPubContentView {

    /**
     * The listener the host registers to learn what happened inside the view. Every event arrives
     * through this single object, so setting a new one replaces the old one.
     */
    interface Callback {
        fun onResourceLoaded()
        fun onResourceError()
        fun onInternalLinkClick(url: String)
        fun onExternalLinkClick(url: String)
        fun onImageClick(url: String)
        fun onReadingProgressChanged(progress: ReadingProgress)
        fun onWordSelected(word: String)
        fun onTouchUp(x: Int, y: Int, width: Int, height: Int)
        fun onPageNext()
        fun onPageBack()
    }

    /**
     * In EPubWebView the safe-area values are read once, when the HTML injector is first created
     * during this call. Calls that depend on them, such as theme, font or openResource, must
     * therefore come after it.
     */
    fun initialize(safeAreaTop: Int, safeAreaBottom: Int)
    fun destroy()
    fun getCallback(): Callback?
    fun setCallback(callback: Callback?)

    fun setTheme(theme: ReaderTheme)
    fun setFont(font: ReaderFont)
    fun setFontSize(fontSize: Int)
    fun setOnGenericMotionListener(onGenericMotionListener: View.OnGenericMotionListener)
    // Load requested html resource
    fun openResource(href: String, percentage: Float = 0.0F)
    // Go to page
    fun setPage(page: Int, animate: Boolean)

    /**
     * Maps an image href to its known size, or to null. EPubWebView only stores the map; it is
     * sent with the next openResource call.
     */
    fun enableImageLazyLoading(imageSizeForHref: Map<String, Size?>)

    /**
     * Returns false and stays put when already on the last page.
     */
    fun goToNextPage(animate: Boolean): Boolean
    /**
     * Returns false and stays put when already on the first page.
     */
    fun goToPreviousPage(animate: Boolean): Boolean

    fun getSelectedText(onTextRetrieved: (text: String) -> Unit)
    fun clearTextSelection()

    /**
     * EPubWebView passes an empty list when the script result cannot be parsed.
     */
    fun getTextForTTS(callback: (List<EPubWebView.TTSInfo>) -> Unit)
    /**
     * The lengths are character counts. The sentences are previews of at most 50 characters from
     * the start and end of the visible text, and the index is where that text begins in the
     * chapter.
     */
    fun getTextAnalytics(callback: (pageTextLength: Int,
                                               resourceTextLength: Int,
                                               screenWordCount: Int,
                                               screenFirstSentence: String,
                                               screenLastSentence: String,
                                    screenTextIndexInChapter: Int) -> Unit)
}
