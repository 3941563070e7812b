// Stand-in for discrete-scrollview (com.yarolegovich; no registry serves it): a horizontal
// RecyclerView that snaps its items to the centre, tells when the centred item changes and lets an
// item transformer restyle the items as they move.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer

enum class DSVScrollConfig { ENABLED, FORWARD_ONLY, BACKWARD_ONLY, DISABLED }

open class DiscreteScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    private val snapHelper = LinearSnapHelper()
    private var transformer: DiscreteScrollItemTransformer? = null
    private val itemChangedListeners = mutableListOf<(ViewHolder?, Int) -> Unit>()
    private var scrollConfig = DSVScrollConfig.ENABLED

    /** The position of the centred item. */
    var currentItem: Int = 0
        private set

    init {
        layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun canScrollHorizontally() = scrollConfig != DSVScrollConfig.DISABLED
        }
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = applyTransformer()
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) updateCurrentItem()
            }
        })
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> applyTransformer(); updateCurrentItem() }
    }

    /** Half the width of padding on each side, so the first and the last item can reach the centre too. */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipToPadding = false
        setPadding(w / 2, paddingTop, w / 2, paddingBottom)
    }

    fun setItemTransformer(transformer: DiscreteScrollItemTransformer) {
        this.transformer = transformer
        applyTransformer()
    }

    fun setSlideOnFling(slideOnFling: Boolean) {
        onFlingListener = null
        if (slideOnFling) snapHelper.attachToRecyclerView(this)
    }

    fun setScrollConfig(config: DSVScrollConfig) {
        scrollConfig = config
    }

    fun addOnItemChangedListener(listener: (ViewHolder?, Int) -> Unit) {
        itemChangedListeners += listener
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        post { centre(position) }
    }

    override fun smoothScrollToPosition(position: Int) {
        val view = layoutManager?.findViewByPosition(position)
        if (view == null) super.smoothScrollToPosition(position).also { post { centre(position) } } else centre(position)
    }

    private fun centre(position: Int) {
        val view = layoutManager?.findViewByPosition(position) ?: return
        smoothScrollBy((view.left + view.right) / 2 - width / 2, 0)
    }

    private fun updateCurrentItem() {
        val view = snapHelper.findSnapView(layoutManager) ?: return
        val position = getChildAdapterPosition(view)
        if (position != NO_POSITION && position != currentItem) {
            currentItem = position
            itemChangedListeners.forEach { it(findViewHolderForAdapterPosition(position), position) }
        }
    }

    /** Each child gets its distance from the centre, in item widths: 0 centred, -1 one to the left. */
    private fun applyTransformer() {
        val transformer = transformer ?: return
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            val offset = ((child.left + child.right) / 2f - width / 2f) / child.width.coerceAtLeast(1)
            transformer.transformItem(child, offset.coerceIn(-1f, 1f))
        }
    }
}
