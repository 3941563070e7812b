/*
 * Base row holder for the selector lists. It inflates the given layout and binds it as a simple
 * element item. bind draws the checked state: the title colour, the visibility of the check icon,
 * and the checked flag on the root. A click marks the row in the adapter and then refreshes the
 * whole list, so only one row looks selected.
 */
package org.calvavex.readtokids.application.ui.screens.main.home.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.experience.ui.getPrimaryColor
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.helper.tintCompat
import org.calvavex.readtokids.application.ui.widget.CheckableRelativeLayout
import org.calvavex.readtokids.databinding.AdapterSimpleElementItemBinding

abstract class AbstractViewHolder<in T>(parent: ViewGroup, @LayoutRes layoutId: Int) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            layoutId,
            parent,
            false
        )
    ) {

    /**
     * The layout passed as layoutId must contain titleTv and checkIv for this bind to work. Its
     * root must also be a CheckableRelativeLayout, because of the casts in bind.
     */
    val itemBinding: AdapterSimpleElementItemBinding = AdapterSimpleElementItemBinding.bind(itemView)

    open fun bind(
        adapter: AbstractSelectorAdapter<*, *>,
        element: T,
        position: Int,
        branding: Branding?
    ) {
        // A checked row uses the branding's primary colour when branding is given, and base_blue
        // otherwise. An unchecked row uses text_dark.
        if (adapter.isChecked(position)) {
            itemBinding.titleTv.setTextColor(if (branding != null) branding.getPrimaryColor(itemView.context) else ResourcesCompat.getColor(itemView.resources, R.color.base_blue, itemView.context.theme))
        } else {
            itemBinding.titleTv.setTextColor(ResourcesCompat.getColor(itemView.resources, R.color.text_dark, itemView.context.theme))
        }

        // A new check drawable is created on every bind. It is tinted only when branding is
        // present and otherwise keeps its own colours.
        itemBinding.checkIv.setImageDrawable(VectorDrawableCompat.create(itemView.context.resources, R.drawable.ic_check_modal, itemView.context.theme)?.apply {
            if (branding != null) tintCompat(branding.getPrimaryColor(itemView.context))
        })
        itemBinding.checkIv.visibility =
            if (adapter.isChecked(position)) View.VISIBLE else View.GONE
        (itemView as CheckableRelativeLayout).isChecked = adapter.isChecked(position)
        // The click uses the position captured when the row was bound. notifyDataSetChanged then
        // rebinds every row, which refreshes each row's position and removes the check from the
        // row that was checked before.
        itemView.setOnClickListener {
            adapter.setChecked(position)
            itemBinding.checkIv.visibility = View.VISIBLE
            (itemView as CheckableRelativeLayout).isChecked = true
            adapter.notifyDataSetChanged()
        }
    }
}
