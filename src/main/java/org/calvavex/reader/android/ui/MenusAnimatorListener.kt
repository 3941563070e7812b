/*
 * Sets the app bar's visibility around its fade: visible when a show starts, gone when a hide
 * ends. Hiding also hides the read aloud bubble, which showWithWorkaround brings back once the
 * menus have reappeared and showTTSBubble is still true.
 */
package org.calvavex.reader.android.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class MenusAnimatorListener(
    private val avoidShowingControls: Boolean,
    private val visibleMenus: Boolean,
    private val activity: ReaderActivity,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Only the start is skipped on the first change; onAnimationEnd still applies.
        if (avoidShowingControls) return

        if (visibleMenus) {
            activity.binding.appbarLayout.visibility = View.VISIBLE
        } else {
            activity.ttsBubbleView.hide()
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!visibleMenus) {
            activity.binding.appbarLayout.visibility = View.GONE
        } else if (activity.showTTSBubble) {
            activity.showWithWorkaround(activity.ttsBubbleView)
        }
    }
}
