/*
 * A ViewPager transformer that cross-fades pages in place instead of sliding them. Pages less than
 * one width from the centre are shifted back by their scroll offset, so they stay stacked, and
 * they fade with a squared falloff. Pages further out are hidden with GONE.
 */
package org.calvavex.readtokids.application.ui.widget

import android.view.View

import androidx.viewpager.widget.ViewPager

class FadePageTransformer : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val width = view.width.toFloat()

        when {
            // Using -0.999 instead of -1 treats a page that has almost left the screen as gone.
            position < -0.999f -> {
                // [-Infinity,-1]
                view.alpha = 0f
                view.visibility = View.GONE
                view.translationX = width
            }

            position <= 0.999f -> {
                // [-1,1]
                view.alpha = getAlpha(position)
                // This cancels the pager's own scroll offset. Example: at position 0.5 the page is
                // shifted back by half a width and stays centred.
                view.translationX = width * -position
                view.visibility = View.VISIBLE
            }

            else -> {
                // [1,+Infinity]
                view.alpha = 0f
                view.visibility = View.GONE
                view.translationX = -width
            }
        }
    }

    private fun getAlpha(position: Float): Float {
        return getFastQuadraticAlpha(position)
    }

    /**
     * Squares the linear alpha, which slows down the fading close to -1/1.
     */
    private fun getFastQuadraticAlpha(position: Float): Float {
        val linearAlpha = getLinearAlpha(position)
        return linearAlpha * linearAlpha
    }

    private fun getLinearAlpha(position: Float): Float {
        return if (position <= 0) {
            // Example: position -0.5 gives a linear alpha of 0.5, which squares to 0.25. Positions
            // 0 and ±1 give 1 and 0.
            1 + position
        } else {
            1 - position
        }
    }
}
