/*
 * Epoxy model for a single text row among the profile options. bind puts the spanned text into the
 * holder's TextView. When click is true it makes the view clickable, with the theme's selectable
 * ripple as its foreground, and it attaches a listener that reports actionId to clickListener.
 * unbind clears the text and the listener, so a reused row carries neither into its next model.
 * The holder treats the row's root view as the TextView.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.os.Build
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass

import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener
import org.calvavex.readtokids.application.ui.epoxy.controller.R2KBaseEpoxyModelWithHolder

@EpoxyModelClass
abstract class SimpleProfileOption : R2KBaseEpoxyModelWithHolder<SimpleProfileOption.SimpleProfileOptionItemHolder>() {

    @EpoxyAttribute
    var clickListener: EpoxyControllerListener? = null

    @EpoxyAttribute(EpoxyAttribute.Option.IgnoreRequireHashCode)
    var actionId: Int? = null

    @EpoxyAttribute
    var text: Spanned? = null

    var click: Boolean = true
        private set

    override fun getDefaultLayout(): Int = R.layout.adapter_item_simple_profile_option

    override fun bind(holder: SimpleProfileOptionItemHolder) {
        holder.titleTv?.text = text

        if (click) {
            holder.titleTv?.isClickable = true
            holder.titleTv?.isFocusable = true

            // View.setForeground exists from API 23, so older devices skip the ripple.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.titleTv?.let {
                    val value = TypedValue()
                    // resolveAttribute fills value with the drawable resource behind the theme
                    // attribute, which is then loaded with this view's context.
                    it.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
                    holder.titleTv?.foreground = ContextCompat.getDrawable(holder.titleTv!!.context, value.resourceId)
                }
            }
        } else {
            holder.titleTv?.isClickable = false
            holder.titleTv?.isFocusable = false

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.titleTv?.foreground = null
            }
        }

        holder.titleTv?.setOnClickListener {
            // A null actionId throws only when the row is tapped.
            clickListener?.onProfileOptionClick(actionId!!)
        }

        branding
    }

    @CallSuper
    override fun unbind(holder: SimpleProfileOptionItemHolder) {
        holder.titleTv?.text = ""
        holder.titleTv?.setOnClickListener(null)
    }

    class SimpleProfileOptionItemHolder : EpoxyHolder() {
        var titleTv: TextView? = null
            private set

        override fun bindView(itemView: View) {
            // The layout's root must be a TextView, or this cast throws.
            titleTv = itemView as TextView
        }
    }
}
