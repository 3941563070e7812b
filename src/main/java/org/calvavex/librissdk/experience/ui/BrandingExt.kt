/*
 * Turns a Branding's color strings into Android color ints, and picks a white or black foreground
 * resource to contrast with a given background. The three getters share one parser, so they all
 * fail the same way on a malformed string.
 */
package org.calvavex.librissdk.experience.ui

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import org.calvavex.librissdk.R
import org.calvavex.librissdk.experience.domain.model.Branding

fun Branding.getButtonColor(context: Context): Int {
    return parseColor(context, buttonColor)
}

fun Branding.getPrimaryColor(context: Context): Int {
    return parseColor(context, primaryColor)
}

fun Branding.getSecondaryColor(context: Context): Int {
    return parseColor(context, secondaryColor)
}

/**
 * Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB and some color names, and throws
 * IllegalArgumentException otherwise; that exception reaches every getter's caller.
 */
private fun parseColor(context: Context, color: String): Int {
    return Color.parseColor(color)
}

/**
 * Only the primaryColor argument decides the result. For example, grey 0x808080 scores 128 in
 * ColorManager.isDarkColor, which is not dark, so the black resource is returned.
 */
fun Branding.getForegroundColor(context: Context, primaryColor: Int): Int {
    val foreground = if (ColorManager.isDarkColor(primaryColor)) {
        // use white
        R.color.foreground_color_white
    } else {
        // use black
        R.color.foreground_color_black
    }
    return ContextCompat.getColor(context, foreground)
}
