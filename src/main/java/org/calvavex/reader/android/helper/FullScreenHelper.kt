/*
 * Hides and shows an activity's system bars, tracks whether it is full screen, and reports each
 * change to the listener. On Chromebooks and TVs the bars are left alone, and enter and exit only
 * set the flag and notify at once. Elsewhere the flag changes only when the decor view's system UI
 * visibility callback fires. Until the system reacts, isFullScreen lags behind enterFullScreen and
 * exitFullScreen, and toggle decides from that flag.
 */
package org.calvavex.reader.android.helper

import android.app.Activity
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import org.calvavex.reader.android.R

class FullScreenHelper(
    private val activity: Activity,
    private val onFullScreenStatusChangedListener: OnFullScreenStatusChangedListener
) {

    private val ignoreFullScreen = activity.isExecutingOnChromebook() || activity.isExecutingOnTV()
    private var _isFullScreen: Boolean = false

    val isFullScreen: Boolean
        get() = _isFullScreen

    init {
        if (!ignoreFullScreen) {
            activity.window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                if (visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0) {
                    onEnteredFullScreen()
                } else {
                    onExitedFullScreen()
                }
            }
        }
    }

    private fun onEnteredFullScreen() {
        _isFullScreen = true
        onFullScreenStatusChangedListener.onFullScreenStatusChanged(true)
    }

    private fun onExitedFullScreen() {
        _isFullScreen = false
        onFullScreenStatusChangedListener.onFullScreenStatusChanged(false)
    }

    fun enterFullScreen() {
        if (ignoreFullScreen) {
            onEnteredFullScreen()
        } else {
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
            // Assumes the activity layout has a view with id root.
            WindowInsetsControllerCompat(activity.window, activity.findViewById(R.id.root)).let { controller ->
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    fun exitFullScreen() {
        if (ignoreFullScreen) {
            onExitedFullScreen()
        } else {
            WindowCompat.setDecorFitsSystemWindows(activity.window, true)
            WindowInsetsControllerCompat(activity.window, activity.findViewById(R.id.root)).show(
                WindowInsetsCompat.Type.systemBars()
            )
        }
    }

    fun toggle() {
        if (isFullScreen) {
            exitFullScreen()
        } else {
            enterFullScreen()
        }
    }

}
