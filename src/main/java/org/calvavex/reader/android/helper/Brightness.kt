/*
 * Sets a window's screen brightness; the attributes are reassigned as a whole so that the window
 * applies the change.
 */
package org.calvavex.reader.android.helper

import android.view.Window

object Brightness {

    fun set(window: Window, screenBrightness: Float) {
        window.attributes = window.attributes.apply {
            this.screenBrightness = screenBrightness
        }
    }

}
