package org.calvavex.readtokids.application.ui.screens.vroom.vroomTipCard

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melreria.kotlin.android.application.ext.getPx

/**
 * Leaves [margin] dp between consecutive items of a list (the skills row of a tip); the first item
 * gets no leading space.
 */
class MarginItemDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            val layoutManager = parent.layoutManager
            // Horizontal lists get the space at the start of the item, vertical ones at its top.
            if (layoutManager != null && layoutManager.canScrollHorizontally()) {
                if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) outRect.right = margin.getPx() else outRect.left = margin.getPx()
            } else {
                outRect.top = margin.getPx()
            }
        }
    }
}
