/*
 * Shows a fixed list of tip categories as cards, each with a title, an icon, a tip count and a
 * click target. The host sets onItemClick after building the adapter. Tapping a card passes that
 * category's id to the callback, not its list position.
 */
package org.calvavex.readtokids.application.ui.screens.vroom.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.calvavex.bsh.shared.screens.tips.model.VroomCategoryUI
import org.calvavex.common.image.ImageLoader
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.databinding.CategoryTipCardViewBinding

class VroomCategoryAdapter(private val dataSet: List<VroomCategoryUI>) : RecyclerView.Adapter<VroomCategoryAdapter.ViewHolder>() {

    /**
     * Read when a card is tapped, not when it is bound, so a callback set after binding still
     * works; if it is null, taps do nothing.
     */
    var onItemClick: ((Int) -> Unit)? = null

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) = ViewHolder(
        CategoryTipCardViewBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
    )

    inner class ViewHolder(private val binding: CategoryTipCardViewBinding) : RecyclerView.ViewHolder(binding.root) {

        // Lazy, so the shared loader is first looked up when a holder binds its first item, not
        // when the holder is created.
        private val imageLoader: ImageLoader by lazy { BSHApplication.applicationProvider.imageLoader }

        fun bind(categoryView: VroomCategoryUI) {
            with(binding) {
                tipTitleTv.text = categoryView.title
                imageLoader.load(categoryView.icon, iconIv)
                tipsTv.text = categoryView.totalTips.toString(itemView.context)
                // The listener is replaced on each bind, so a recycled card reports the id of the
                // category it shows now.
                card.setOnClickListener {
                    onItemClick?.invoke(categoryView.id)
                }
            }
        }
    }
}
