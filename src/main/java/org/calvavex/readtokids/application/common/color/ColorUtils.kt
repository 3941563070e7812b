/*
 * Converts a color resource to a lowercase "#rrggbb" string, dropping alpha.
 */
package org.calvavex.readtokids.application.common.color

import android.content.Context

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import java.util.Locale

object ColorUtils {

    fun obtainStringHexadecimalFromColor(context: Context, @ColorRes colorResId: Int): String {
        val color = ContextCompat.getColor(context, colorResId)
        // For example, 0xFF3366CC masks to 0x3366CC and formats as "#3366cc".
        return String.format(Locale.getDefault(), "#%06x", 0xFFFFFF and color)
    }
}
