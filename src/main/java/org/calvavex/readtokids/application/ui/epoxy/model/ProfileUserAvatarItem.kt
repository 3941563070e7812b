/*
 * Epoxy model for the profile avatar row. bind fills the holder's name text and image, makes a tap
 * anywhere on the row report actionId to clickListener, and, when branding is set, recolors the
 * name and the change button. The holder's bindView must run first, so that its binding and
 * context exist; unbind only clears the name.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.content.Context

import androidx.annotation.CallSuper

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass

import org.calvavex.librissdk.experience.ui.getPrimaryColor
import org.calvavex.librissdk.experience.ui.getSecondaryColor
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener
import org.calvavex.readtokids.application.ui.epoxy.controller.R2KBaseEpoxyModelWithHolder
import org.calvavex.readtokids.application.ui.helper.onClick

@EpoxyModelClass
abstract class ProfileUserAvatarItem : R2KBaseEpoxyModelWithHolder<ProfileUserAvatarItemHolder>() {
    @EpoxyAttribute
    lateinit var context: Context

    @EpoxyAttribute
    var clickListener: EpoxyControllerListener? = null

    @EpoxyAttribute(EpoxyAttribute.Option.IgnoreRequireHashCode)
    var actionId: Int? = null

    @EpoxyAttribute
    var imageResId: Int? = null

    @EpoxyAttribute
    var title: String? = null

    override fun getDefaultLayout(): Int = R.layout.adapter_item_profile_user_avatar

    /**
     * imageResId must be set on the model, because a null image throws here; a null actionId
     * throws only when the row is tapped.
     */
    override fun bind(holder: ProfileUserAvatarItemHolder) {
        holder.binding.avatarNameTv.text = title
        holder.binding.avatarIv.setImageResource(imageResId!!)
        holder.itemView?.onClick {
            clickListener?.onProfileOptionClick(actionId!!)
        }
        // Inside apply the branding object is the receiver that the color helpers read; with no
        // branding the layout's own colors stay.
        branding?.apply {
            holder.binding.avatarNameTv.setTextColor(getSecondaryColor(holder.context!!))
            holder.binding.changeBtn.setTextColor(getPrimaryColor(holder.context!!))
        }
    }

    @CallSuper
    override fun unbind(holder: ProfileUserAvatarItemHolder) {
        holder.binding.avatarNameTv.text = ""
    }
}
