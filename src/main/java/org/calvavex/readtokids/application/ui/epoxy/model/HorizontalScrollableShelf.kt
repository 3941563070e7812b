/*
 * Epoxy model for a titled, horizontally scrolling shelf of books with a "more" button and an
 * empty-state message. bind sets the title and the more-button click, then picks one of two
 * states. If emptyListText is set and the adapter is missing or empty, it shows only the message
 * and returns. Otherwise it shows the RecyclerView with the supplied adapter, page snapping and a
 * horizontal layout. unbind undoes each of these steps. The snap helper is a field of the model,
 * shared by bind and unbind.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyHolder
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.experience.ui.getPrimaryColor
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener
import org.calvavex.readtokids.application.ui.epoxy.controller.R2KBaseEpoxyModelWithHolder
import org.calvavex.readtokids.application.ui.helper.isExecutingOnChromebook
import org.calvavex.readtokids.application.ui.helper.isExecutingOnTV
import org.calvavex.readtokids.databinding.AdapterItemHorizontalScrollableShelveBinding

abstract class HorizontalScrollableShelf : R2KBaseEpoxyModelWithHolder<HorizontalScrollableShelf.HorizontalScrollableShelfHolder>() {

    lateinit var context: Context
    @EpoxyAttribute var title: String? = null
    val exploreEnabled: Boolean? = null
    @EpoxyAttribute var centerIfNotScrollable: Boolean = false
    @EpoxyAttribute var moreBtnVisible: Boolean = true
    @EpoxyAttribute var emptyListText: String? = null
    @EpoxyAttribute lateinit var imageLoader: ImageLoader
    /**
     * DoNotHash on these three fields means that swapping only the adapter, listener or shelf
     * instance does not mark the model as changed for Epoxy.
     */
    @EpoxyAttribute(DoNotHash) var scrollableAdapter: ScrollableBooksAdapter? = null
    @EpoxyAttribute(DoNotHash) var clickListener: EpoxyControllerListener? = null
    @EpoxyAttribute(DoNotHash) var shelf: Shelf? = null

    override fun getDefaultLayout(): Int = R.layout.adapter_item_horizontal_scrollable_shelve

    override fun unbind(holder: HorizontalScrollableShelfHolder) {
        holder.binding.shelveTitleTv.text = ""
        // The empty listener replaces the one that captured this model's shelf and listener.
        holder.binding.moreBtn.setOnClickListener {}
        holder.binding.booksRv.adapter = null
        // Detaching removes the snap helper's fling and scroll listeners from the RecyclerView.
        snapHelper.attachToRecyclerView(null)
    }

    /**
     * There is one PagerSnapHelper per model instance. Attaching it to a different RecyclerView
     * first detaches it from the previous one.
     */
    private var snapHelper: SnapHelper = PagerSnapHelper()
    override fun bind(holder: HorizontalScrollableShelfHolder) {
        holder.binding.shelveTitleTv.text = title
        val shouldHideMoreBtn = holder.binding.emptyListTv.isVisible

        // Only when branding is set does the more button text take the primary colour for this
        // context.
        branding?.run {
            holder.binding.moreBtn.setTextColor(getPrimaryColor(holder.context))
        }

        // A tap does nothing while shelf is null. A null title is passed through as is.
        holder.binding.moreBtn.setOnClickListener { shelf?.let { clickListener?.onMoreButtonClick(it, title) } }

        // Example: emptyListText "No books" with an adapter of 0 items shows the message only.
        // With emptyListText null, the same empty adapter falls through and shows an empty list.
        if (emptyListText != null && (scrollableAdapter == null || scrollableAdapter?.itemCount == 0)) {
            holder.binding.moreBtn.isVisible = false
            holder.binding.emptyListTv.isVisible = true
            holder.binding.booksRv.isVisible = false
            holder.binding.emptyListTv.text = emptyListText
            // Returning early skips snap attachment and adapter setup, so booksRv keeps the null
            // adapter left by unbind.
            return
        }

        // Example: moreBtnVisible true on a TV still hides the button. It shows only when the flag
        // is set and the device is neither a Chromebook nor a TV.
        holder.binding.moreBtn.isVisible = moreBtnVisible && !holder.context.isExecutingOnChromebook() && !holder.context.isExecutingOnTV()
        holder.binding.emptyListTv.isVisible = false
        holder.binding.booksRv.apply {
            isVisible = true
            // centerIfNotScrollable uses WRAP_CONTENT so the list is only as wide as its items.
            // Otherwise it spans the parent.
            layoutParams.width = if (centerIfNotScrollable) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            // SnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling
            // listener, such as one left by another model's helper on a recycled view, so it is
            // cleared first.
            onFlingListener = null
            snapHelper.attachToRecyclerView(this)
            layoutManager = LinearLayoutManager(holder.context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = scrollableAdapter
        }
    }

    /**
     * bindView runs once per created view and caches its binding and context for every later bind.
     */
    class HorizontalScrollableShelfHolder : EpoxyHolder() {
        lateinit var binding: AdapterItemHorizontalScrollableShelveBinding
        lateinit var context: Context

        override fun bindView(itemView: View) {
            context = itemView.context
            binding = AdapterItemHorizontalScrollableShelveBinding.bind(itemView)
        }
    }
}
