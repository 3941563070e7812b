/*
 * Builds the reader's navigation bar, with book and chapter titles, a page label, two arrow
 * buttons and a seek bar whose moves are reported to the host through Callback. Page values pass
 * through RealProgressHandler with an offset of 1, so the seek bar has one extra slot at each end.
 * onPageChanged turns the slot below page 0 into onPreviousResource and the slot at total into
 * onNextResource. The host supplies the current position through setProgress, which the arrows and
 * the drag listener read back, and setLayoutDirection mirrors the arrows for right-to-left
 * layouts.
 */
package org.calvavex.reader.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import org.calvavex.reader.android.R
import org.calvavex.reader.android.databinding.NavigationViewBinding
import org.calvavex.reader.android.helper.tintCompat

class NavigationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var binding: NavigationViewBinding
    private val realProgressHandler: RealProgressHandler

    var callback: NavigationView.Callback? = null

    init {
        binding = NavigationViewBinding.bind(View.inflate(context, R.layout.navigation_view, this))
        // With total 10 the seek bar range is 0..11: position 0 reads as page -1, positions 1..10
        // as pages 0..9, and 11 as page 10, which equals total.
        realProgressHandler = RealProgressHandler(binding.chapterProgressSb, 1)

        fitsSystemWindows = true
        isClickable = true

        setBackgroundColor(ContextCompat.getColor(context, R.color.reader_menu_background))
        ViewCompat.setElevation(this, 8f * resources.displayMetrics.density)
        initNavigationArrows()
        initProgressBar()

        // Focus that lands on the bar itself is passed on to the left arrow, so a control ends up
        // holding it.
        onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.arrowLeftIv.requestFocus()
            }
        }
    }

    private fun initNavigationArrows() {
        // Both arrows step one page from the handler's position; from the last page the right
        // arrow yields total and from page 0 the left arrow yields -1, which onPageChanged maps to
        // the next and previous resource.
        binding.arrowRightIv.setOnClickListener { onPageChanged(realProgressHandler.progress, realProgressHandler.progress + 1, realProgressHandler.total) }
        binding.arrowLeftIv.setOnClickListener { onPageChanged(realProgressHandler.progress, realProgressHandler.progress - 1, realProgressHandler.total) }
    }

    private fun initProgressBar() {
        binding.chapterProgressSb.apply {
            thumb = thumb.tintCompat(context, R.color.primary)
            progressDrawable = progressDrawable.tintCompat(context, R.color.primary)

            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Page at the start of a drag, so the callback receives where the drag began
                // rather than only where it ended.
                private var oldPage: Int = 0
                private var isMovedByTheUser: Boolean = false

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags refresh the label here; programmatic changes from
                    // setProgress already update it themselves.
                    if (isMovedByTheUser) {
                        updateProgress(realProgressHandler.progress, realProgressHandler.total)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    oldPage = realProgressHandler.progress
                    isMovedByTheUser = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    onPageChanged(oldPage, realProgressHandler.progress, realProgressHandler.total)
                    isMovedByTheUser = false
                }
            })
        }
    }

    /**
     * -1 and total are sentinels outside the page range; any other value is an ordinary page
     * change, reported together with the page it came from.
     */
    private fun onPageChanged(progress: Int, newPage: Int, total: Int) {
        when (newPage) {
            -1 -> callback?.onPreviousResource()
            total -> callback?.onNextResource()
            else -> callback?.onPageChanged(progress, newPage)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress(progress: Int, total: Int) {
        // Pages are zero-based internally and shown one-based: page 0 of 10 is formatted with 1
        // and 10.
        binding.chapterProgressPagesTv.text = context.getString(R.string.navigation_view_progress, progress + 1, total)
    }

    fun setBookTitle(title: String) {
        binding.bookTitleTv.text = title
    }

    fun setChapterTitle(chapterTitle: String?) {
        binding.chapterTitleTv.text = chapterTitle ?: ""
        // The separator between chapter title and page label is hidden when there is no title to
        // separate, whether null or whitespace only.
        binding.chapterTitleProgressSeparator.visibility = when (chapterTitle == null || chapterTitle.isBlank()) {
            true -> View.GONE
            else -> View.VISIBLE
        }
    }

    override fun setLayoutDirection(layoutDirection: Int) {
        if (layoutDirection == View.LAYOUT_DIRECTION_LTR || layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // The rotation is set from the requested direction rather than toggled, so returning to
            // left-to-right clears it.
            val rotation = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) 180f else 0f
            binding.arrowLeftIv.rotationY = rotation
            binding.arrowRightIv.rotationY = rotation
        }

        super.setLayoutDirection(layoutDirection)
    }

    /**
     * Label first, then seek bar; the seek bar update does not refresh the label again because no
     * user drag is in progress.
     */
    fun setProgress(progress: Int, total: Int) {
        updateProgress(progress, total)
        realProgressHandler.setProgress(progress, total)
    }

    interface Callback {
        fun onPreviousResource()
        fun onNextResource()
        fun onPageChanged(progress: Int, newPage: Int)
    }
}
