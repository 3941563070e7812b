/*
 * A RelativeLayout that implements Checkable by keeping its own flag. Every setChecked or toggle
 * refreshes the drawable state, so backgrounds and children's selectors follow the flag.
 */
package org.calvavex.readtokids.application.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout

class CheckableRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), Checkable {

    private var checked: Boolean = false

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that the checked state can be merged in without
        // overflowing the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, STATE_CHECKABLE)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    companion object {
        /**
         * The checked state is expressed through the pressed attribute, so selectors show their
         * pressed item while the layout is checked.
         */
        private val STATE_CHECKABLE = intArrayOf(android.R.attr.state_pressed)
    }
}
