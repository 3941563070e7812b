/*
 * Epoxy model that shows a horizontally scrolling row of rounded category buttons, each tinted
 * with its category's colour. The model does not build the row itself: a
 * ScrollableCategoriesAdapter is created elsewhere and handed in. bind attaches that adapter to
 * the holder's RecyclerView with a horizontal layout, and unbind detaches it. The adapter inflates
 * one rounded item per Category. Each element holder sets the translated name and a tinted
 * background. Taps go to the listener's onCategoryClick with the category shown in that item.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyHolder
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.getTranslation
import org.calvavex.librissdk.books.domain.model.Category
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener
import org.calvavex.readtokids.application.ui.epoxy.controller.R2KBaseEpoxyModelWithHolder
import org.calvavex.readtokids.application.ui.helper.tintCompat
import org.calvavex.readtokids.databinding.AdapterItemHorizontalCategoriesBinding
import org.calvavex.readtokids.databinding.AdapterRoundedItemBinding

abstract class HorizontalScrollableRoundedButtons : R2KBaseEpoxyModelWithHolder<HorizontalScrollableRoundedButtons.HorizontalScrollableRoundedButtonsHolder>() {

    lateinit var context: Context
    /**
     * As a hashed Epoxy attribute, passing a different adapter instance counts as a model change
     * and triggers a rebind.
     */
    @EpoxyAttribute var scrollableAdapter: ScrollableCategoriesAdapter? = null
    /**
     * DoNotHash keeps a new listener instance from marking the model as changed in Epoxy's
     * diffing.
     */
    @EpoxyAttribute(DoNotHash) var clickListener: EpoxyControllerListener? = null

    override fun getDefaultLayout(): Int = R.layout.adapter_item_horizontal_categories

    /**
     * Clearing the adapter stops the recycled view from keeping the adapter and its category list
     * alive.
     */
    override fun unbind(holder: HorizontalScrollableRoundedButtonsHolder) {
        holder.binding.rvRoundedItems.adapter = null
    }

    override fun bind(holder: HorizontalScrollableRoundedButtonsHolder) {
        super.bind(holder)
        holder.binding.rvRoundedItems.apply {
            // A new horizontal, non-reversed layout manager is set on every bind, replacing
            // whatever the recycled view had.
            layoutManager = LinearLayoutManager(holder.context, LinearLayoutManager.HORIZONTAL, false)
            // Tells RecyclerView that adapter changes never alter its own size, so it can skip
            // re-measuring itself.
            setHasFixedSize(true)
            adapter = scrollableAdapter
        }
    }

    /**
     * Epoxy calls bindView once when the item view is created, before any bind, so binding and
     * context are ready when bind runs.
     */
    class HorizontalScrollableRoundedButtonsHolder : EpoxyHolder() {
        lateinit var binding: AdapterItemHorizontalCategoriesBinding
        var context: Context? = null
            private set

        override fun bindView(itemView: View) {
            context = itemView.context
            binding = AdapterItemHorizontalCategoriesBinding.bind(itemView)
        }
    }

    /**
     * The category list is fixed at construction and the item count is its size. Showing different
     * categories takes a new adapter.
     */
    class ScrollableCategoriesAdapter(
        private val elements: List<Category>,
        private val listener: EpoxyControllerListener,
        private val localeProvider: LocaleProvider
    ) : RecyclerView.Adapter<ScrollableCategoriesElementHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScrollableCategoriesElementHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_rounded_item, parent, false)
            return ScrollableCategoriesElementHolder(view, localeProvider)
        }

        override fun getItemCount(): Int = elements.size

        override fun onBindViewHolder(holder: ScrollableCategoriesElementHolder, position: Int) {
            val element = elements[position]
            holder.bind(element)
            // The listener is set again on each bind and replaces the previous one on the reused
            // view, so a tap reports the category currently shown at this position.
            holder.itemView.setOnClickListener { listener.onCategoryClick(element) }
        }

        /**
         * Drops the holder's reference to its category once the view goes back to the pool.
         */
        override fun onViewRecycled(holder: ScrollableCategoriesElementHolder) {
            holder.cleanup()
        }
    }

    class ScrollableCategoriesElementHolder(view: View, private val localeProvider: LocaleProvider) : RecyclerView.ViewHolder(view) {
        private var category: Category? = null
        private var roundedBinding: AdapterRoundedItemBinding? = null

        /**
         * The view binding is rebuilt from itemView on every bind. The title comes from the
         * category name translated through localeProvider.
         */
        fun bind(category: Category) {
            this.category = category
            roundedBinding = AdapterRoundedItemBinding.bind(itemView)
            val tvTitle = roundedBinding?.tvTitle
            tvTitle?.text = category.name.getTranslation(localeProvider)
            // Rounded shape tinted with the category colour, used as the item background
            val background: Drawable? = tvTitle?.context?.resources?.getDrawable(R.drawable.horizontal_rounded_category_shape)
            background?.tintCompat(category.color)
            // The tinted rounded shape replaces the item view's background, not the title's.
            itemView.background = background
        }

        fun cleanup() {
            category = null
        }
    }

}
