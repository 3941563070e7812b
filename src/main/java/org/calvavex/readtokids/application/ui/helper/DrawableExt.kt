/*
 * Tints a drawable through the compat wrapper, setting the mode and then the color, with SRC_ATOP
 * by default, and returns that wrapper.
 */
package org.calvavex.readtokids.application.ui.helper

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.tintCompat(tintColor: Int, tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP): Drawable {
    val drawable = DrawableCompat.wrap(this)
    mutate()
    DrawableCompat.setTintMode(drawable, tintMode)
    DrawableCompat.setTint(drawable, tintColor)
    return drawable
}
