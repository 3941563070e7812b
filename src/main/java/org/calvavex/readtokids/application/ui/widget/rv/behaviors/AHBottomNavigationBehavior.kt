/*
 * Moves a child of a CoordinatorLayout in and out of view as vertical nested scrolling happens.
 * onStartNestedScroll accepts vertical scrolls, and onNestedScroll turns the sign of the consumed
 * vertical distance into a direction. handleDirection then uses the hidden flag so that each
 * change of direction starts only one translation animation. A single animator, created on first
 * use and then reused, slides the child down by its own height or back to zero.
 */
package org.calvavex.readtokids.application.ui.widget.rv.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

/**
 * Behavior that hides the child view when content scrolls down and shows it again
 * when content scrolls up.
 *
 * @param V the type of the child view associated with this behavior
 */
class AHBottomNavigationBehavior<V : View>(context: Context, attrs: AttributeSet) :
    VerticalScrollingBehavior<V>(context, attrs) {
    /**
     * This is fixed at true, so the early returns that check it never skip an animation.
     */
    private val behaviorTranslationEnabled: Boolean = true

    /**
     * The animator is created lazily for the first view passed in and is reused for every later
     * show or hide.
     */
    private var translationAnimator: ViewPropertyAnimatorCompat? = null
    private var hidden = false

    private fun animateOffset(
        view: V,
        offset: Int,
        force: Boolean,
        animate: Boolean
    ) {
        if (!behaviorTranslationEnabled && !force) {
            return
        }
        // Cancelling before starting makes a new show or hide take over from wherever a running
        // one has reached.
        ensureOrCancelAnimator(view, animate)
        translationAnimator?.translationY(offset.toFloat())
            ?.start()
    }

    private fun ensureOrCancelAnimator(
        view: V,
        animate: Boolean
    ) {
        // A duration of 200 ms animates the move, and a duration of 0 jumps straight to the
        // target.
        if (translationAnimator == null) {
            translationAnimator =
                ViewCompat.animate(view)
            translationAnimator?.setDuration(
                (if (animate) 200 else 0).toLong())
            translationAnimator?.setInterpolator(
                INTERPOLATOR)
        } else {
            translationAnimator?.setDuration(
                (if (animate) 200 else 0).toLong())
            translationAnimator?.cancel()
        }
    }

    private fun handleDirection(
        view: V,
        direction: Int
    ) {
        if (!behaviorTranslationEnabled) {
            return
        }
        // Only a change of direction does anything. Example: dyConsumed 30 hides the child by
        // moving it down by its height, for example 56 px. Later positive scrolls are ignored
        // because hidden is already true, and a later dyConsumed of -10 moves it back to 0.
        if (direction == SCROLL_DIRECTION_DOWN && hidden) {
            hidden = false
            animateOffset(
                view,
                0,
                false,
                true
            )
        } else if (direction == SCROLL_DIRECTION_UP && !hidden) {
            hidden = true
            // Moving the child down by its full height puts it just past its laid-out bottom edge.
            animateOffset(
                view,
                view.height,
                false,
                true
            )
        }
    }

    override fun onNestedDirectionFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float,
        direction: Int
    ): Boolean {
        // Flings are not handled
        return false
    }

    override fun onDirectionNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Intentionally does nothing
    }

    override fun onNestedVerticalOverScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        direction: Int,
        currentOverScroll: Int,
        totalOverScroll: Int
    ) {
        // Intentionally does nothing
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
        // The base class is called first so that it still sees every scroll before this class
        // reacts.
        super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type
        )
        // A zero vertical scroll, such as a purely horizontal one, leaves the child unchanged.
        if (dyConsumed < 0) {
            handleDirection(
                child,
                SCROLL_DIRECTION_DOWN
            )
        } else if (dyConsumed > 0) {
            handleDirection(
                child,
                SCROLL_DIRECTION_UP
            )
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Vertical nested scrolls are always accepted, so that onNestedScroll receives them. Any
        // other axes are left to the base class to decide.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(
            coordinatorLayout,
            child,
            directTargetChild,
            target,
            axes,
            type
        )
    }

    companion object {
        /**
         * One interpolator instance is shared by all instances of this behavior.
         */
        private val INTERPOLATOR: LinearOutSlowInInterpolator = LinearOutSlowInInterpolator()
    }
}
