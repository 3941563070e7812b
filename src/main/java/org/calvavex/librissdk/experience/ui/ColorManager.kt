/*
 * Holds color math for branding: scaling each RGB channel to darken a color, and judging darkness
 * by weighted brightness.
 */
package org.calvavex.librissdk.experience.ui

object ColorManager {
    fun shade(color: Int): Int {
        // A factor of 0.85 darkens each channel by about 15%.
        return shade(color, 0.85f)
    }

    fun shade(color: Int, shade: Float): Int {
        return try {
            // Color.rgb rebuilds the color fully opaque, so any alpha in the input is dropped.
            android.graphics.Color.rgb(
                    applyShade(android.graphics.Color.red(color), shade),
                    applyShade(android.graphics.Color.green(color), shade),
                    applyShade(android.graphics.Color.blue(color), shade)
            )
        } catch (e: Exception) {
            // A factor above 1 can push a channel past 255; in that case the input comes back
            // unchanged.
            color
        }
    }

    private fun applyShade(color: Int, shade: Float): Int {
        val newColor = Math.round(color * shade)
        // For example, a channel of 200 with shade 1.5 rounds to 300 and aborts the whole shade.
        if (newColor > 255) {
            throw Exception("RGB Component out of range")
        }
        return newColor
    }

    fun isDarkColor(color: Int): Boolean {
        val red = android.graphics.Color.red(color)
        val green = android.graphics.Color.green(color)
        val blue = android.graphics.Color.blue(color)
        // Weighted brightness below half of full scale counts as dark; pure blue scores about 66.
        return Math.sqrt(
                red.toDouble() * red.toDouble() * .241 + green.toDouble() * green.toDouble() * .691 + blue.toDouble() * blue.toDouble() * .068) < 255 / 2.0
    }
}
