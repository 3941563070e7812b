/*
 * Tints a drawable with a color resource and returns the wrapped drawable, which callers should
 * use instead of the receiver; mutate() keeps the tint off other drawables that share its state.
 */
package org.calvavex.reader.android.helper

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.tintCompat(context: Context, @ColorRes colorId: Int): Drawable =
    DrawableCompat.wrap(this).also {
        this.mutate()
        DrawableCompat.setTint(it, ContextCompat.getColor(context, colorId))
    }
