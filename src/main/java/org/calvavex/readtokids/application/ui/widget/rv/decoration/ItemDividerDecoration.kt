/*
 * Draws the theme's list divider under each RecyclerView child whose tag equals "divider", inset
 * horizontally from both sides by the row-padding dimension. The drawable and the inset are read
 * once at construction, and every onDraw pass reuses them.
 */
package org.calvavex.readtokids.application.ui.widget.rv.decoration

import android.app.Activity
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import org.calvavex.readtokids.R

class ItemDividerDecoration(context: Activity) : RecyclerView.ItemDecoration() {

    private val divider: Drawable?
    private val margin: Int

    init {
        // Reads the first entry of ATTRS, the platform listDivider attribute, from the activity's
        // theme.
        val typedArray = context.obtainStyledAttributes(ATTRS)
        this.divider = typedArray.getDrawable(0)
        // The drawable has already been pulled out, so the typed array can be released here.
        typedArray.recycle()
        this.margin = context.resources.getDimensionPixelSize(R.dimen.item_row_padding)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Example: width 1080, no padding and margin 16 give a divider running from x 16 to x
        // 1064.
        val left = parent.paddingLeft + margin
        val right = parent.width - parent.paddingRight - margin

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            // Only children tagged as "divider" get a divider drawn below them
            if (child.tag != null && child.tag == "divider") {
                val params = child.layoutParams as RecyclerView.LayoutParams

                // The divider begins below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider!!.intrinsicHeight

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }

    companion object {

        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
