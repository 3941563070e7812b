/*
 * Turns a WebView's continuous scroll into paged navigation. It tracks the current page, the page
 * count and the page size, and reports every settled page through onPageChanged. EPubWebView feeds
 * in the count, orientation and pixel size reported by the page script, and resets this handler
 * whenever content is reloaded or reflowed. Touches pass through to the WebView, except that a
 * release after a drag is replaced by a cancel and the view snaps to the nearest page. goTo turns
 * a page or fraction into a scroll offset, mirrored for right-to-left layouts, and either jumps or
 * animates there.
 */
package org.calvavex.reader.android.content

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebView
import com.melreria.kotlin.common.logger.Logger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * onPageChanged receives the previous page, the new page and the page count.
 */
class PagedScrollHandler(private val view: WebView, private val logger: Logger, private val onPageChanged: (Int, Int, Int) -> Unit) {

    private val tag: String = "PagedScrollHandler"

    /**
     * Where the finger went down, compared with the release position against touchSlop.
     */
    private var lastTouchX: Int = 0
    private var lastTouchY: Int = 0

    /**
     * The scroll offset at touch-down. snapScroll measures the drag from here.
     */
    private var scrollStartX: Int = 0
    private var scrollStartY: Int = 0

    var currentPage: Int = 0
        private set
    /**
     * 0 means the content is not laid out yet. Touch events then pass through unfiltered and no
     * page change is reported.
     */
    var pageCount: Int = 0

    /**
     * Pixel size of one page as given to setSize; goTo multiplies it by the page index.
     */
    private var pageWidth: Float = 0F
    private var pageHeight: Float = 0F
    var orientation = Orientation.HORIZONTAL

    private val horizontalScroll: Boolean
        get() = orientation == Orientation.HORIZONTAL

    /**
     * Both animators last 200 ms and are reused. A listener is added for each animation and
     * removes all listeners when it ends.
     */
    private val scrollXAnimator: ObjectAnimator = ObjectAnimator.ofInt(view, "scrollX", 0, 0).setDuration(200)
    private val scrollYAnimator: ObjectAnimator = ObjectAnimator.ofInt(view, "scrollY", 0, 0).setDuration(200)

    /**
     * 50 dp in pixels; at density 3 that is 150 px.
     */
    private val pageSnapThreshold = 50 * view.resources.displayMetrics.density

    // Value to validate if we're scrolling enough to trigger a new event
    private var touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop

    /**
     * True after a reset, so the first settled page is reported even when its index did not
     * change.
     */
    private var isNewPageSet = true

    val isOnFirstPage: Boolean
        get() = currentPage == 0

    val isOnLastPage: Boolean
        get() = currentPage == pageCount - 1

    /**
     * Page 3 of 12 gives 0.25. With pageCount 0 the division gives NaN.
     */
    val progress: Float
        get() = currentPage / pageCount.toFloat()

    private val isRtl: Boolean
        get() = view.layoutDirection == View.LAYOUT_DIRECTION_RTL

    private val isReadyToHandleScroll: Boolean
        get() = pageCount > 0

    enum class Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * Always records the page, but reports it only when a page count exists and the page changed
     * or a reset is still unreported.
     */
    private fun onScrollStop(page: Int) {
        val oldPage = currentPage
        currentPage = page
        if (pageCount > 0 && (oldPage != page || isNewPageSet)) {
            isNewPageSet = false
            onPageChanged(oldPage, currentPage, pageCount)
        }
    }

    /**
     * Without animation, the view jumps and the stop is reported at once. With animation, the stop
     * is reported from the animator's end listener.
     */
    private fun scrollTo(page: Int, pos: Int, animate: Boolean) {
        if (animate) {
            if (horizontalScroll) {
                // If an animation is already running, the cancel below ends it first, so only its
                // own listener fires before this new listener is added.
                scrollXAnimator.cancel()
                scrollXAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        this@PagedScrollHandler.onScrollStop(page)
                        scrollXAnimator.removeAllListeners()
                    }
                })
                scrollXAnimator.setIntValues(view.scrollX, pos)
                scrollXAnimator.start()
            } else {
                scrollYAnimator.cancel()
                scrollYAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        this@PagedScrollHandler.onScrollStop(page)
                        scrollYAnimator.removeAllListeners()
                    }
                })
                scrollYAnimator.setIntValues(view.scrollY, pos)
                scrollYAnimator.start()
            }
        } else {
            if (horizontalScroll) {
                view.scrollX = pos
                this.onScrollStop(page)
            } else {
                view.scrollY = pos
                this.onScrollStop(page)
            }
        }
    }

    /**
     * A drag beyond the threshold moves one page, never more. The direction is flipped for RTL
     * because offsets are mirrored. For example, with a threshold of 150 and a start of 1080,
     * releasing at 1300 in LTR goes from page n to n+1. The result is clamped to 0 through
     * pageCount - 1.
     */
    private fun snapScroll() {
        val xOrY = if (horizontalScroll) view.scrollX else view.scrollY
        val origin = if (horizontalScroll) scrollStartX else scrollStartY

        var page = currentPage

        // Only tolerate some fixed amount scrolling, to avoid scrolling multiple pages
        if (xOrY.toFloat() > origin + pageSnapThreshold) {
            if (isRtl) page-- else page++
        } else if (xOrY < origin - pageSnapThreshold) {
            if (!isRtl) page-- else page++
        }

        // Ensure we're within boundaries
        page = max(0, min(page, pageCount - 1))

        goTo(page, true)
    }

    /**
     * Stops any running animation so no end listener fires after teardown.
     */
    fun destroy() {
        if (scrollXAnimator.isRunning) {
            scrollXAnimator.cancel()
        }
        if (scrollYAnimator.isRunning) {
            scrollYAnimator.cancel()
        }
    }

    /**
     * The fraction is rounded to a page and capped at the last page. For example, 0.5 of 10 gives
     * 5, and 1.0 of 10 gives 10, capped to 9. A NaN product makes roundToInt throw, which is
     * logged and rethrown.
     */
    fun goTo(progress: Float, shouldScrollSmoothly: Boolean) {
        try {
            val page = (pageCount * progress).roundToInt()

            goTo(min(page, pageCount - 1), shouldScrollSmoothly)
        } catch (exception: IllegalArgumentException) {
            logger.e(tag, "Cannot round to int when pageCount: is $pageCount and progress: $progress. Check page count to see if  goto pagecount - 1 is a possible solution")
            throw exception
        }
    }

    /**
     * In LTR the offset is page × size. In RTL it is mirrored from the far end. For example, with
     * a width of 1000 and 5 pages, page 1 sits at 1000 in LTR and at 3000 in RTL.
     */
    fun goTo(page: Int, animate: Boolean) {
        val targetPosToReturnTo = if (horizontalScroll) {
            ((pageWidth * page)).roundToInt()
                    .takeIf { !isRtl }
                    ?: ((pageWidth * (pageCount - 1)) - (pageWidth * page)).roundToInt()
        } else {
            ((pageHeight * page)).roundToInt()
                    .takeIf { !isRtl }
                    ?: ((pageHeight * (pageCount - 1)) - (pageHeight * page)).roundToInt()
        }

        this.scrollTo(page, targetPosToReturnTo, animate)
    }

    /**
     * processEvent runs the WebView's own touch handling. The return value tells the caller
     * whether the event was consumed.
     */
    fun onTouchEvent(event: MotionEvent, processEvent: (MotionEvent) -> Boolean): Boolean {
        // If the content is not laid out yet, forward the touch event unfiltered
        if (!isReadyToHandleScroll) return processEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Store scroll position
                scrollStartX = view.scrollX
                scrollStartY = view.scrollY
                lastTouchX = event.x.toInt()
                lastTouchY = event.y.toInt()
                return processEvent(event) // Forward the event
            }
            MotionEvent.ACTION_MOVE -> {
                return processEvent(event)  // Forward the event
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Scrolled by a distance other than exactly one view width
                val widthFitsEntireScreenWidth: Boolean = abs((if (horizontalScroll) view.scrollX else view.scrollY) - (if (horizontalScroll) scrollStartX else scrollStartY)) != view.width
                // Counts as a drag only when no snap animation is running, the offset changed
                // since touch-down, and the change is not exactly one view width.
                val hasScrolled: Boolean = !scrollXAnimator.isRunning && !scrollYAnimator.isRunning && (if (horizontalScroll) view.scrollX != scrollStartX else view.scrollY != scrollStartY) && widthFitsEntireScreenWidth

                // Either a drag or a finger move beyond the slop on either axis takes this branch.
                if (hasScrolled || abs(event.x - lastTouchX) > touchSlop || abs(event.y - lastTouchY) > touchSlop) {
                    // Cancel the event, prevent the webview from processing it
                    val cancelEvent = MotionEvent.obtain(event)
                    cancelEvent.action = MotionEvent.ACTION_CANCEL
                    processEvent(cancelEvent)
                    cancelEvent.recycle()
                    if (horizontalScroll) {
                        if (scrollXAnimator.isRunning) {
                            return true
                        }
                        snapScroll() // Snap to the nearest page
                        return true // Prevent default processing
                    } else {
                        if (scrollYAnimator.isRunning) {
                            return true
                        }
                        snapScroll() // Snap to the nearest page
                        return true // Prevent default processing
                    }
                } else {
                    return processEvent(event)  // Forward the event
                }
            }
            else -> {
                return processEvent(event)  // Forward the event
            }
        }
    }

    /**
     * Returns to the not-laid-out state: touches pass through, and the next settled page is
     * reported.
     */
    fun reset() {
        pageWidth = 0F
        pageHeight = 0F
        currentPage = 0
        pageCount = 0
        orientation = Orientation.HORIZONTAL
        isNewPageSet = true
    }

    /**
     * Expected in pixels; EPubWebView scales by density before calling this.
     */
    fun setSize(width: Float, height: Float) {
        pageWidth = width
        pageHeight = height
    }
}
