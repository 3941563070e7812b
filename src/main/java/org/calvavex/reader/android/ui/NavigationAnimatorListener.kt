/*
 * Does for the navigation view what MenusAnimatorListener does for the app bar, and also moves the
 * player. On devices with soft keys, the player is lifted by the navigation bar height after the
 * menus show and set back to 0 after they hide.
 */
package org.calvavex.reader.android.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class NavigationAnimatorListener(
    private val activity: ReaderActivity,
    private val avoidShowingControls: Boolean,
    private val visibleMenus: Boolean,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // This runs before the first-change check, so a pending bubble layout listener is dropped
        // on every start.
        activity.removeGlobalLayoutWorkaround()

        if (avoidShowingControls) return

        if (visibleMenus) {
            activity.binding.navigationView.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!visibleMenus) {
            activity.binding.navigationView.visibility = View.GONE
        }

        if (activity.hasSoftKeys()) {
            if (visibleMenus) {
                activity.binding.playerView.translationY = -activity.softButtonsBarHeight.toFloat()
            } else {
                activity.binding.playerView.translationY = 0f
            }
        }
    }
}
