/*
 * A horizontal, snapping strip of book activities hosted in a FrameLayout. The constructor
 * inflates the layout and sets up the RecyclerView: a horizontal LinearLayoutManager, an item
 * decoration for edge padding and gaps, and a start-gravity snap helper. setBookActivities must
 * run before attachIndicator or updateBookActivity, because both read the lateinit adapter and
 * would throw before it is set. The adapter it builds limits item width to the screen width minus
 * both side paddings, and it forwards clicks to the stored listener.
 */
package org.calvavex.readtokids.application.ui.widget

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.takusemba.multisnaprecyclerview.MultiSnapHelper
import com.takusemba.multisnaprecyclerview.SnapGravity

import me.relex.circleindicator.CircleIndicator2

import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.books.domain.model.BookActivity
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.R
import org.calvavex.readtokids.databinding.BookActivityListViewBinding

class BookActivityList constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface Listener {
        fun onBookActivityClick(bookActivity: BookActivity)
    }

    private val screenSize: Point
    val containerView: View
    private val binding: BookActivityListViewBinding
    private val layoutManager: LinearLayoutManager
    private val snapHelper: MultiSnapHelper
    private val sidesPadding = context.resources.getDimensionPixelSize(R.dimen.book_detail_padding)
    private lateinit var adapter: BookActivitiesAdapter
    private lateinit var listener: Listener

    init {
        // by default get the size of the display
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        screenSize = Point()
        // Display size in pixels, captured once at construction and never refreshed.
        wm.defaultDisplay.getSize(screenSize)

        containerView = LayoutInflater.from(context).inflate(R.layout.book_activity_list_view, this, true)
        binding = BookActivityListViewBinding.bind(containerView)

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val recyclerView = binding.bookDetailActivitiesRv

        // Outer edges get sidesPadding and inner edges get half-gaps, so two neighbours sit 2 ×
        // spacing apart. With three items: item 0 gets padding leading and spacing trailing, item
        // 1 gets spacing on both sides, item 2 gets spacing leading and padding trailing.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val spacing = recyclerView.context.resources.getDimension(R.dimen.span_8)

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val index = parent.getChildAdapterPosition(view)
                val itemCount = parent.adapter?.itemCount ?: 0

                // A view without an adapter position (-1) matches none of the branches below, so
                // it gets zero offsets.
                if (index >= -1 && itemCount > 0) {
                    if (index == 0) {
                        // In RTL the leading edge is the right side, so every left/right
                        // assignment is mirrored.
                        if (view.isRtl()) {
                            outRect.right = sidesPadding
                        } else {
                            outRect.left = sidesPadding
                        }
                    }

                    if (index == itemCount - 1) {
                        if (view.isRtl()) {
                            outRect.left = sidesPadding
                        } else {
                            outRect.right = sidesPadding
                        }
                    }

                    // For a single item, this range (0..-1) and the next one (1..0) are empty, so
                    // that item gets sidesPadding on both sides.
                    if (index in 0..(itemCount - 2)) {
                        if (view.isRtl()) {
                            outRect.left = spacing.toInt()
                        } else {
                            outRect.right = spacing.toInt()
                        }
                    }

                    if (index in 1..(itemCount - 1)) {
                        if (view.isRtl()) {
                            outRect.right = spacing.toInt()
                        } else {
                            outRect.left = spacing.toInt()
                        }
                    }
                }
            }

            private fun View.isRtl() = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
        })

        // The fling listener is cleared before the snap helper is attached, so no earlier fling
        // handling competes with snapping.
        recyclerView.onFlingListener = null
        snapHelper = MultiSnapHelper(SnapGravity.START)
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.layoutManager = layoutManager
        // Adapter changes are declared not to alter the RecyclerView's own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true)
    }

    /**
     * Returns whether the adapter wants indicators, and attaches the indicator only in that case.
     * Sharing snapHelper keeps the dots in step with the snapped page.
     */
    fun attachIndicator(indicator: CircleIndicator2): Boolean {
        return adapter.shouldShowIndicators()
                .also { if (adapter.shouldShowIndicators()) indicator.attachToRecyclerView(binding.bookDetailActivitiesRv, snapHelper) }
    }

    fun setBookActivities(activities: List<BookActivity>, imageLoader: ImageLoader, listener: Listener) {
        this.listener = listener
        val localeProvider = BSHApplication.applicationProvider.localeProvider()
        // Example: a 1080 px screen with 48 px padding gives 984 px.
        val maxWidth = screenSize.x - (2 * sidesPadding)
        // The click lambda reads this.listener when a click happens, so it uses the listener from
        // the latest setBookActivities call.
        adapter = BookActivitiesAdapter(context, localeProvider, imageLoader, activities, maxWidth) {
            this.listener.onBookActivityClick(it)
        }
        binding.bookDetailActivitiesRv.adapter = adapter
    }

    fun updateBookActivity(activity: BookActivity) {
        adapter.updateActivity(activity)
    }
}
