package org.calvavex.readtokids.application.ui.widget.rv.scroll

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessRecyclerViewScrollListener /* LinearLayoutManager / GridLayoutManager / StaggeredGridLayoutManager */ constructor(
        layoutManager: RecyclerView.LayoutManager,
        // The minimum amount of items to have below your current scroll position before loading more.
        private var visibleThreshold: Int = 5
) : RecyclerView.OnScrollListener() {

    private val manager: RecyclerView.LayoutManager = layoutManager

    init {
        // Scales the visibleThreshold by the column count.
        if (layoutManager is GridLayoutManager) {
            // The threshold counts items, so grids scale it by span count to keep it in rows. For
            // example, 5 with 3 spans becomes 15.
            this.visibleThreshold = visibleThreshold * layoutManager.spanCount
        } else if (layoutManager is StaggeredGridLayoutManager) {
            this.visibleThreshold = visibleThreshold * layoutManager.spanCount
        }
    }

    /**
     * Returns the largest position across all spans. An empty array yields 0.
     */
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        // Don't take any action if nothing changed
        if (dx == 0 && dy == 0) return

        val totalItemCount = manager.itemCount
        var lastVisibleItemPosition = 0

        // With any other layout manager the position stays 0, so loading triggers only while
        // itemCount is below the threshold.
        when (manager) {
            is StaggeredGridLayoutManager -> {
                val lastVisibleItemPositions = manager.findLastVisibleItemPositions(null)
                // get maximum element within the list
                lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
            }
            is GridLayoutManager -> {
                lastVisibleItemPosition = manager.findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                lastVisibleItemPosition = manager.findLastVisibleItemPosition()
            }
        }

        // Load more once the threshold is reached
        if (lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            onLoadMore(view)
        }
    }

    // Defines the process for loading more data
    abstract fun onLoadMore(view: RecyclerView)
}
