// Stand-in for discrete-scrollview's item transformers (com.yarolegovich; no registry serves it):
// the centred item is drawn at maxScale, its neighbours shrink towards minScale.
package com.yarolegovich.discretescrollview.transform

import android.view.View
import kotlin.math.abs

fun interface DiscreteScrollItemTransformer {
    /** position is the item's distance from the centre, from -1 to 1. */
    fun transformItem(item: View, position: Float)
}

/** Where in an item its scaling pivots. */
class Pivot private constructor(private val axis: Int, private val place: Float) {
    fun setOn(view: View) {
        if (axis == AXIS_X) view.pivotX = view.width * place else view.pivotY = view.height * place
    }

    enum class X(val pivot: Pivot) {
        LEFT(Pivot(AXIS_X, 0f)), CENTER(Pivot(AXIS_X, 0.5f)), RIGHT(Pivot(AXIS_X, 1f));
    }

    enum class Y(val pivot: Pivot) {
        TOP(Pivot(AXIS_Y, 0f)), CENTER(Pivot(AXIS_Y, 0.5f)), BOTTOM(Pivot(AXIS_Y, 1f));
    }

    private companion object {
        const val AXIS_X = 0
        const val AXIS_Y = 1
    }
}

class ScaleTransformer private constructor(
    private val minScale: Float,
    private val maxScale: Float,
    private val pivotX: Pivot,
    private val pivotY: Pivot,
) : DiscreteScrollItemTransformer {

    override fun transformItem(item: View, position: Float) {
        pivotX.setOn(item)
        pivotY.setOn(item)
        val scale = maxScale - (maxScale - minScale) * abs(position)
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        private var minScale = 0.8f
        private var maxScale = 1f
        private var pivotX = Pivot.X.CENTER.pivot
        private var pivotY = Pivot.Y.CENTER.pivot

        fun setMinScale(scale: Float) = apply { minScale = scale }
        fun setMaxScale(scale: Float) = apply { maxScale = scale }
        fun setPivotX(pivot: Pivot.X) = apply { pivotX = pivot.pivot }
        fun setPivotY(pivot: Pivot.Y) = apply { pivotY = pivot.pivot }
        fun build() = ScaleTransformer(minScale, maxScale, pivotX, pivotY)
    }
}
