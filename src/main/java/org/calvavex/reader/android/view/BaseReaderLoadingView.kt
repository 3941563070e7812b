/*
 * Base class for loading overlays that must stay on screen for a minimum time. The attach time is
 * recorded, and closeView delays the caller's close until at least CLOSING_TIME has passed.
 */
package org.calvavex.reader.android.view

import android.content.Context
import android.widget.FrameLayout

abstract class BaseReaderLoadingView(context: Context) : FrameLayout(context) {
    companion object {
        private const val CLOSING_TIME: Long = 2000
    }

    private var openingTimestamp: Long = 0L

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        openingTimestamp = System.currentTimeMillis()
    }

    // Keeps the view on screen for at least CLOSING_TIME ms after it was attached
    open fun closeView(onClosingAllowed: () -> Unit) {
        val viewElapsedTime = (System.currentTimeMillis() - openingTimestamp)
        if (viewElapsedTime >= CLOSING_TIME) {
            onClosingAllowed()
        } else {
            // Example: a closeView call 500 ms after attach posts the callback 1500 ms later.
            postDelayed({ onClosingAllowed() }, CLOSING_TIME - viewElapsedTime)
        }
    }
}
