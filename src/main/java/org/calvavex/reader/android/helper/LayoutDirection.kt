/*
 * Tells whether the default locale lays text out right to left, reading the locale fresh on each
 * call.
 */
package org.calvavex.reader.android.helper

import android.view.View
import androidx.core.text.TextUtilsCompat
import java.util.Locale

object LayoutDirection {

    fun isRTL(): Boolean {
        val locale = Locale.getDefault()
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
    }

}
