/*
 * Adds underlining by OR-ing in the flag, keeping any other paint flags.
 */
package org.calvavex.readtokids.application.ui.helper

import android.graphics.Paint
import android.widget.TextView

fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
