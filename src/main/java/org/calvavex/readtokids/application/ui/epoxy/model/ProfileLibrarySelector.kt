/*
 * Renders one selectable library row in an Epoxy list. bind builds the label from the library's
 * project and site names, marks the default project, and sets a row click that hands the library
 * to the controller listener. When branding is set, it also tints the arrow. unbind clears the
 * text and the listener so a recycled view keeps nothing from its previous model.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import org.calvavex.bsh.shared.features.librarySelector.domain.model.UserLibrary
import org.calvavex.librissdk.experience.ui.getPrimaryColor
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener
import org.calvavex.readtokids.application.ui.epoxy.controller.R2KBaseEpoxyModelWithHolder
import org.calvavex.readtokids.application.ui.helper.tintCompat

@EpoxyModelClass(layout = R.layout.adapter_item_profile_library_selector)
abstract class ProfileLibrarySelector : R2KBaseEpoxyModelWithHolder<ProfileLibrarySelectorHolder>() {

    /**
     * The library shown by the row: bind reads its project name, site name and default flag, and a
     * tap passes the whole object back to the listener.
     */
    @EpoxyAttribute
    var userLibrary: UserLibrary? = null

    @EpoxyAttribute
    var clickListener: EpoxyControllerListener? = null

    override fun getDefaultLayout(): Int {
        return R.layout.adapter_item_profile_library_selector
    }

    val actionId: Int? = null

    override fun unbind(holder: ProfileLibrarySelectorHolder) {
        holder.binding.titleTv.text = ""
        holder.itemView.setOnClickListener(null)
    }

    override fun bind(holder: ProfileLibrarySelectorHolder) {
        val context: Context = holder.binding.titleTv.context
        var libraryName = SpannableString(userLibrary?.project?.name)
        // With project "Central" and site "North" the text becomes "Central - North". The span
        // runs from 7, the project name's length, to 15, the full length, so only the " - North"
        // part is drawn in black.
        if (!userLibrary?.site?.name.isNullOrEmpty()) {
            libraryName = SpannableString(
                libraryName.toString() + " - " + userLibrary?.site?.name
            )
            libraryName.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_black)),
                userLibrary?.project!!.name.length,
                libraryName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // For the default project, a space and the localized default word are appended after any
        // site part.
        if (userLibrary?.isDefaultProject == true) {
            libraryName = SpannableString(libraryName.toString() + " " + context.getString(
                MR.strings.ls_default))
        }
        holder.binding.titleTv.text = libraryName
        holder.binding.arrowIv.visibility = View.VISIBLE
        holder.itemView.setOnClickListener {
            clickListener?.onUserLibraryButtonClick(userLibrary!!)
        }
        // Branding is copied to a local so the null check smart-casts; without branding, the arrow
        // image is left unchanged.
        val currentBranding = branding
        if (currentBranding != null) {
            val arrow = VectorDrawableCompat.create(context.resources,
                R.drawable.ic_arrow_right_blue, context.theme)
            arrow?.tintCompat(currentBranding.getPrimaryColor(context))
            arrow?.let(holder.binding.arrowIv::setImageDrawable)
        }
    }

}
