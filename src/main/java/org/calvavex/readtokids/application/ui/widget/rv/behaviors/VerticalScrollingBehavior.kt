/*
 * Accepts only nested scrolls with a vertical axis. For scrolls and for over-scrolls it keeps a
 * running dy total per direction, and it hands every event to the matching abstract hook together
 * with the direction it derived. The two totals are the only state and are never cleared between
 * gestures; each restarts only when the sign of dy flips. Flings set scrollDirection from their
 * velocity but leave both totals alone.
 */
package org.calvavex.readtokids.application.ui.widget.rv.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * Behavior that turns nested vertical scrolls into directions: SCROLL_DIRECTION_UP (1) while the
 * content moves up (dy > 0), SCROLL_DIRECTION_DOWN (-1) while it moves down, SCROLL_NONE (0)
 * before any scroll. Subclasses react to the direction of scrolls, over-scrolls and flings.
 *
 * @param V the type of the child view associated with this behavior
 */
abstract class VerticalScrollingBehavior<V : View>(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    /**
     * Unconsumed dy summed since the over-scroll last changed direction.
     */
    private var totalDyUnconsumed = 0
    /**
     * Pre-scroll dy summed since the scroll last changed direction.
     */
    private var totalDy = 0

    /**
     * Direction of the last over-scroll (scroll the content could not consume).
     */
    var overScrollDirection = SCROLL_NONE
        private set

    /**
     * Direction of the last pre-scroll or fling.
     */
    var scrollDirection = SCROLL_NONE
        private set

    /**
     * Receives the direction, this event's unconsumed dy and the running total: unconsumed dy of
     * 5, 3, then -4 gives UP with totals 5 and 8, then DOWN with -4.
     */
    abstract fun onNestedVerticalOverScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        direction: Int,
        currentOverScroll: Int,
        totalOverScroll: Int
    )

    abstract fun onDirectionNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    )

    abstract fun onNestedDirectionFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float,
        direction: Int
    ): Boolean

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // The infix `and` binds tighter than `!=`, so this tests the vertical bit; returning false
        // keeps the later nested callbacks of that scroll from reaching this behavior.
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        // The running total restarts whenever the over-scroll changes direction.
        if (dyUnconsumed > 0 && totalDyUnconsumed <= 0) {
            totalDyUnconsumed = 0
            overScrollDirection = SCROLL_DIRECTION_UP
        } else if (dyUnconsumed < 0 && totalDyUnconsumed >= 0) {
            totalDyUnconsumed = 0
            overScrollDirection = SCROLL_DIRECTION_DOWN
        }
        // An unconsumed dy of 0 keeps the last direction and total, yet the hook is still called.
        totalDyUnconsumed += dyUnconsumed
        onNestedVerticalOverScroll(coordinatorLayout, child, overScrollDirection, dyUnconsumed, totalDyUnconsumed)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        // Same reset as for the over-scroll: dy of 10, 10, then -3 gives UP with totals 10 and 20,
        // then DOWN with -3.
        if (dy > 0 && totalDy <= 0) {
            totalDy = 0
            scrollDirection = SCROLL_DIRECTION_UP
        } else if (dy < 0 && totalDy >= 0) {
            totalDy = 0
            scrollDirection = SCROLL_DIRECTION_DOWN
        }
        totalDy += dy
        // The nested scroll type is dropped; the hook's last argument is scrollDirection.
        onDirectionNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, scrollDirection)
    }

    override fun onNestedFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed)
        // A velocityY of exactly 0 counts as DOWN; the result of super is ignored and the hook's
        // result is returned.
        scrollDirection = if (velocityY > 0) SCROLL_DIRECTION_UP else SCROLL_DIRECTION_DOWN
        return onNestedDirectionFling(coordinatorLayout, child, target, velocityX, velocityY, scrollDirection)
    }

    companion object {
        const val SCROLL_DIRECTION_UP = 1
        const val SCROLL_DIRECTION_DOWN = -1
        const val SCROLL_NONE = 0
    }
}
