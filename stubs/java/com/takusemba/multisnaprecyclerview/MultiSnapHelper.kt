// Stand-in for multisnaprecyclerview's MultiSnapHelper (com.takusemba; the registry serves only a
// version built on the old support library): a SnapHelper that snaps the item nearest to the
// gravity's edge onto that edge.
package com.takusemba.multisnaprecyclerview

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

enum class SnapGravity { CENTER, START, END }

/**
 * Takes only the gravity, unlike the library class, which also takes how many items to snap by and
 * a scroll speed; flings pick their target as LinearSnapHelper does.
 */
class MultiSnapHelper(private val gravity: SnapGravity = SnapGravity.CENTER) : LinearSnapHelper() {

    private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        if (layoutManager.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(layoutManager)
        else OrientationHelper.createVerticalHelper(layoutManager)

    private fun distance(helper: OrientationHelper, view: View): Int = when (gravity) {
        SnapGravity.START -> helper.getDecoratedStart(view) - helper.startAfterPadding
        SnapGravity.END -> helper.getDecoratedEnd(view) - helper.endAfterPadding
        SnapGravity.CENTER -> helper.getDecoratedStart(view) + helper.getDecoratedMeasurement(view) / 2 -
            (helper.startAfterPadding + helper.totalSpace / 2)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val distance = distance(helper(layoutManager), targetView)
        return if (layoutManager.canScrollHorizontally()) intArrayOf(distance, 0) else intArrayOf(0, distance)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = helper(layoutManager)
        return (0 until layoutManager.childCount).mapNotNull { layoutManager.getChildAt(it) }
            .minByOrNull { abs(distance(helper, it)) }
    }
}
