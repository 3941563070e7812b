/*
 * Renders a profile menu option with a title, a description and an optional arrow. Each text
 * resolves from a resource id first and a plain string second. A tap reports actionId to the
 * controller listener. arrowVisible also decides whether the row is clickable and focusable, and
 * branding colors the title and the arrow.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.content.Context
import android.view.View
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import org.calvavex.librissdk.experience.ui.getPrimaryColor
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener
import org.calvavex.readtokids.application.ui.epoxy.controller.R2KBaseEpoxyModelWithHolder
import org.calvavex.readtokids.application.ui.helper.onClick
import org.calvavex.readtokids.application.ui.helper.tintCompat

@EpoxyModelClass(layout = R.layout.adapter_item_profile_option)
abstract class ProfileOptionItem : R2KBaseEpoxyModelWithHolder<ProfileOptionItemHolder>() {

    @EpoxyAttribute
    var actionId: Int? = null

    @EpoxyAttribute
    var title: Int? = null

    @EpoxyAttribute
    var titleString: String? = null

    @EpoxyAttribute
    var description: Int? = null

    @EpoxyAttribute
    var descriptionString: String? = null

    /**
     * Defaults to true; false hides the arrow and turns off clickability and focus for the row.
     */
    @EpoxyAttribute
    var arrowVisible: Boolean = true

    @EpoxyAttribute
    var clickListener: EpoxyControllerListener? = null

    override fun getDefaultLayout(): Int {
        return R.layout.adapter_item_profile_option
    }

    /**
     * Clearing the handler keeps a recycled view from firing the previous model's action.
     */
    override fun unbind(holder: ProfileOptionItemHolder) {
        holder.binding.titleTv.text = ""
        holder.binding.descriptionTv.text = ""
        holder.itemView?.setOnClickListener(null)
    }

    /**
     * The resource id wins over descriptionString; with neither set, the field shows an empty
     * string.
     */
    private fun getDescription(context: Context): String {
        return description?.let { context.getString(it) }
            ?: descriptionString
            ?: ""
    }

    private fun getTitle(context: Context): String {
        return title?.let { context.getString(it) }
            ?: titleString
            ?: ""
    }

    override fun bind(holder: ProfileOptionItemHolder) {
        val context: Context = holder.binding.titleTv.context
        holder.binding.titleTv.text = getTitle(context)
        holder.binding.descriptionTv.text = getDescription(context)
        // The handler reads actionId with !! at tap time, so tappable rows need one.
        holder.itemView?.onClick {
            clickListener?.onProfileOptionClick(actionId!!)
        }
        holder.itemView?.isFocusable = true
        holder.binding.arrowIv.visibility = if (arrowVisible) View.VISIBLE else View.GONE

        // This runs after isFocusable is set to true, so rows with a hidden arrow end up not
        // focusable.
        if (!arrowVisible) {
            holder.itemView?.isClickable = false
            holder.itemView?.isFocusable = false
        }

        // The title and the arrow share the branding primary color.
        val currentBranding = branding
        if (currentBranding != null) {
            holder.binding.titleTv.setTextColor(currentBranding.getPrimaryColor(context))
            val arrow = VectorDrawableCompat.create(context.resources, R.drawable.ic_arrow_right_blue, context.theme)
            arrow?.tintCompat(currentBranding.getPrimaryColor(context))
            arrow?.let(holder.binding.arrowIv::setImageDrawable)
        }
    }

}
