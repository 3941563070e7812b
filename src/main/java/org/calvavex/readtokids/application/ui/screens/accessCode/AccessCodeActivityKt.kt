/*
 * Adds a touch helper that treats a tap on an EditText's right-hand compound drawable as a click.
 */
@file:JvmName("AccessCodeActivityKt")

package org.calvavex.readtokids.application.ui.screens.accessCode

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.EditText

// Calls onClicked when a touch is released over the right compound drawable
@SuppressLint("ClickableViewAccessibility")
internal fun EditText.onRightDrawableClicked(onClicked: (view: EditText) -> Unit) {
    this.setOnTouchListener { v, event ->
        var hasConsumed = false
        if (v is EditText) {
            // totalPaddingRight covers the padding plus the drawable, so only that strip at the
            // right edge counts.
            if (event.x >= v.width - v.totalPaddingRight) {
                if (event.action == MotionEvent.ACTION_UP) {
                    onClicked(this)
                }
                // Every touch action in the strip is consumed, which keeps the cursor from moving.
                // Touches outside it return false and are handled normally.
                hasConsumed = true
            }
        }
        hasConsumed
    }
}
