/*
 * Click handler that ignores taps within 500 ms after the last handled one finished; taps at 1000
 * and 1300 ms run the action once.
 */
package org.calvavex.readtokids.application.ui.helper

import android.os.SystemClock
import android.view.View

fun View.onClick(onClick: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) return
            onClick()
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}
