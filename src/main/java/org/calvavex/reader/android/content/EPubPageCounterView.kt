/*
 * Measures how many pages each EPUB resource takes. It hosts an invisible, non-interactive content
 * view and loads the resources into it one after another. countPages installs a callback that
 * records each resource's page count from the first progress report after its load, then opens the
 * next resource, and finally hands the whole map to the caller. Counts persist in pagesPerResource
 * across calls. When every requested resource is already counted, no loading happens.
 * setVisualSettings should be applied before counting, because font and size change the page
 * totals.
 */
package org.calvavex.reader.android.content

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.calvavex.reader.android.R
import org.calvavex.reader.android.databinding.EpubPageCounterViewBinding
import org.calvavex.reader.domain.model.Resource
import org.calvavex.render.model.ReaderFont
import org.calvavex.render.model.ReadingProgress

/**
 * Purpose of this class is to count total amount of pages per each epub resource
 */
class EPubPageCounterView : FrameLayout {

    private val contentView: EPubContentView
    /**
     * Cache keyed by Resource that lives as long as the view. Nothing here clears it, so a later
     * countPages call returns the stored counts for resources already measured.
     */
    private val pagesPerResource: MutableMap<Resource, Int> = mutableMapOf()
    private var safeAreaTop: Int = 0
    private var safeAreaBottom: Int = 0

    lateinit var binding: EpubPageCounterViewBinding

    constructor(context: Context) : this(context, 0, 0)

    constructor(context: Context, safeAreaTop: Int, safeAreaBottom: Int) : super(context) {
        this.safeAreaTop = safeAreaTop
        this.safeAreaBottom = safeAreaBottom
        // Inflates the layout with attachToRoot set to true. The binding's epubWebview becomes the
        // measuring content view.
        binding = EpubPageCounterViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.epub_page_counter_view, this, true))
        contentView = binding.epubWebview

        // Runs first, as the content view requires, so the safe-area insets shape the measured
        // pages exactly as in the visible reader.
        contentView.initialize(safeAreaTop, safeAreaBottom)

        isFocusable = false
        isFocusableInTouchMode = false
        isClickable = false
        // INVISIBLE, unlike GONE, keeps the view in layout. The web content therefore still gets a
        // real size to paginate against while nothing is shown.
        visibility = INVISIBLE
    }

    /**
     * Counts total amount of pages for the given array of resources.
     * Results are notified via [onPagesPerResourceCalculated] callback
     */
    fun countPages(resources: List<Resource>, onPagesPerResourceCalculated: (Map<Resource, Int>) -> Unit) {
        // Shared by the callback below. It advances by one for every progress report, so reports
        // must arrive one per opened resource.
        var currentResourceIndex = 0
        contentView.setCallback(object : EPubContentView.Callback {
            override fun onReadingProgressChanged(progress: ReadingProgress) {
                // The page count in the report is stored for the resource currently loading. For
                // example, with resources [A, B], A reporting 5 pages is stored as A=5 and B is
                // opened; B reporting 3 pages then delivers {A=5, B=3}.
                pagesPerResource[resources[currentResourceIndex]] = progress.pageCount

                currentResourceIndex += 1
                if (currentResourceIndex < resources.size) {
                    contentView.openResource(resources[currentResourceIndex].href, 0F)
                } else {
                    // The same mutable map is passed each time, so the caller holds a live
                    // reference to the cache.
                    onPagesPerResourceCalculated(pagesPerResource)
                }
            }

            override fun onResourceLoaded() {}
            override fun onResourceError() {}
            override fun onWordSelected(word: String) {}
            override fun onInternalLinkClick(url: String) {}
            override fun onExternalLinkClick(url: String) {}
            override fun onImageClick(url: String) {}
            override fun onTouchUp(x: Int, y: Int, width: Int, height: Int) {}
            override fun onPageNext() {}
            override fun onPageBack() {}
        })

        // For an empty list this is true, so the callback fires immediately with whatever is
        // cached. If even one resource is missing, counting restarts at index 0 and re-measures
        // them all.
        val hasPagesForAllResources = resources.all { it in pagesPerResource.keys }
        if (hasPagesForAllResources) {
            onPagesPerResourceCalculated(pagesPerResource)
        } else {
            contentView.openResource(resources[currentResourceIndex].href, 0F)
        }
    }

    /**
     * Detaches the content view first, then has it release its own resources.
     */
    fun destroy() {
        removeAllViews()
        contentView.destroy()
    }

    fun setVisualSettings(font: ReaderFont, fontSize: Int) {
        contentView.setFont(font)
        contentView.setFontSize(fontSize)
    }
}
