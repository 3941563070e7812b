/*
 * Adds the Checkable contract to an image button. When checked, the view merges
 * android.R.attr.state_checked into its drawable state, so a state-list drawable can pick its
 * checked image.
 */
package org.calvavex.reader.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageButton

/**
 * An image button that keeps a checked state and shows it through state_checked drawables.
 */
class CheckableImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageButton(context, attrs), Checkable {

    /**
     * Starts unchecked.
     */
    private var checked: Boolean = false

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // Refreshes the drawable state only on a real change, so setting the same value twice does
        // no work.
        if (this.checked != checked) {
            this.checked = checked
            // This leads the framework to call onCreateDrawableState, which reads the new value.
            refreshDrawableState()
        }
    }

    override fun toggle() {
        // The property assignment goes through setChecked, so the refresh happens.
        isChecked = !isChecked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The extra slot reserves room for state_checked; mergeDrawableStates writes into that
        // spare space.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, STATE_CHECKED)
        }
        return drawableState
    }

    companion object {
        /**
         * One shared array with the single state, reused by every instance.
         */
        private val STATE_CHECKED = intArrayOf(android.R.attr.state_checked)
    }
}
