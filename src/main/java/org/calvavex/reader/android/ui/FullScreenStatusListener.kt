/*
 * Reacts to full-screen changes from FullScreenHelper by fading and sliding the app bar and the
 * navigation view in or out together. Any full-screen image is hidden first. While the player's
 * popup menu is open, the bars are left alone and only the player's offset is adjusted. Each bar's
 * animation gets its own listener to set visibility at its start and end, and both listeners share
 * one flag that stops controls being shown on the very first call.
 */
package org.calvavex.reader.android.ui

import android.view.View

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import org.calvavex.reader.android.helper.OnFullScreenStatusChangedListener

class FullScreenStatusListener(private val activity: ReaderActivity) : OnFullScreenStatusChangedListener {

    /**
     * The first getFirstInitialization() call flips this to false and nothing resets it, so only
     * the first status change counts as initialization.
     */
    private var firstInitialization = true
    private fun getFirstInitialization(): Boolean {
        if (firstInitialization) {
            firstInitialization = false
            return true
        }

        return false
    }

    override fun onFullScreenStatusChanged(fullScreen: Boolean) {
        val visibleMenus = !fullScreen

        if (activity.binding.fullScreenIv.visibility == View.VISIBLE) {
            activity.binding.fullScreenIv.hide()
        }

        // When the menus come back while the popup menu is open, the player is lifted above the
        // soft navigation bar and the bars are not animated.
        if (visibleMenus && activity.binding.playerView.isShowingPopupMenu) {
            if (activity.hasSoftKeys()) {
                if (visibleMenus) {
                    activity.binding.playerView.translationY = -activity.softButtonsBarHeight.toFloat()
                } else {
                    activity.binding.playerView.translationY = 0f
                }
            }
            return
        }

        // Going full screen while the popup menu is open changes nothing.
        if (!visibleMenus && activity.binding.playerView.isShowingPopupMenu) {
            return
        }

        // Controls are not shown on the first call to this method
        val avoidShowingControls = getFirstInitialization()

        // Set appbarLayout visibility and animate the visibility transition
        activity.binding.appbarLayout.animate()
            .alpha(if (visibleMenus) 1.0f else 0.0f)
            .translationY(if (visibleMenus) 0.0f else -activity.binding.appbarLayout.bottom.toFloat())
            .setDuration(ANIMATIONS_DURATION)
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(MenusAnimatorListener(avoidShowingControls, visibleMenus, activity))
            .start()

        // Set navigationView visibility and animate the visibility transition
        activity.binding.navigationView.animate()
            .alpha(if (visibleMenus) 1.0f else 0.0f)
            .translationY(if (visibleMenus) 0.0f else activity.binding.navigationView.bottom.toFloat())
            .setDuration(ANIMATIONS_DURATION)
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(NavigationAnimatorListener(activity, avoidShowingControls, visibleMenus))
            .start()
    }

    companion object {
        private const val ANIMATIONS_DURATION: Long = 300
    }
}
