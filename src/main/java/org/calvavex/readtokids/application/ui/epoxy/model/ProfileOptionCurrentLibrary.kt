/*
 * Renders the current-library row of a profile screen: a title plus a library label built from the
 * project name, an optional site suffix and a default marker. The library's allowNavigation flag
 * decides whether the row reacts to taps, and a tap reports actionId to the controller listener.
 * Branding tints the arrow. profileMenu adds extra margin and padding, which relies on the row
 * being a RecyclerView child.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import org.calvavex.bsh.shared.features.currentLibrary.domain.model.CurrentLibrary
import org.calvavex.librissdk.experience.ui.getPrimaryColor
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener
import org.calvavex.readtokids.application.ui.epoxy.controller.R2KBaseEpoxyModelWithHolder
import org.calvavex.readtokids.application.ui.helper.tintCompat

@EpoxyModelClass(layout = R.layout.adapter_item_profile_current_library)
abstract class ProfileOptionCurrentLibrary : R2KBaseEpoxyModelWithHolder<ProfileCurrentLibraryHolder>() {

    /**
     * Read with !! when the row is tapped, so it needs a value whenever currentLibrary allows
     * navigation.
     */
    @EpoxyAttribute
    var actionId: Int? = null

    val title: Int? = null

    @EpoxyAttribute
    var titleString: String? = null

    @EpoxyAttribute
    var currentLibrary: CurrentLibrary? = null

    @EpoxyAttribute
    var profileMenu: Boolean = false

    @EpoxyAttribute
    var clickListener: EpoxyControllerListener? = null

    override fun getDefaultLayout(): Int {
        return R.layout.adapter_item_profile_current_library
    }

    override fun unbind(holder: ProfileCurrentLibraryHolder) {
        holder.binding.titleTv.text = ""
        holder.binding.projectNameTv.text = ""
        holder.itemView?.setOnClickListener(null)
    }

    /**
     * Prefers the string resource in title, then titleString, then an empty string; for example,
     * titleString "Library" with no resource gives "Library".
     */
    private fun getTitle(context: Context): String {
        return title?.let { context.getString(it) }
            ?: titleString
            ?: ""
    }

    /**
     * The cast requires the root's layout params to be RecyclerView.LayoutParams, as they are for
     * a RecyclerView child; other params make it throw.
     */
    private fun setMarginsProfileMenu(holder: ProfileCurrentLibraryHolder, context: Context) {

        val lp: ViewGroup.MarginLayoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
        // The resolved dimension is already in pixels and is used as the start margin.
        lp.marginStart = context.resources.getDimensionPixelOffset(R.dimen.item_profile_current_library_margin)
        // Padding order is start, top, end, bottom: side insets come from the current-library
        // dimens, top from span_0 and bottom from span_8.
        holder.binding.root.setPadding(
            context.resources.getDimensionPixelOffset(R.dimen.item_current_library_margin_start),
            context.resources.getDimensionPixelOffset(R.dimen.span_0),
            context.resources.getDimensionPixelOffset(R.dimen.item_current_library_margin_end),
            context.resources.getDimensionPixelOffset(R.dimen.span_8)
        )
        // Assigning the params back makes the view apply the new margin on its next layout.
        holder.binding.root.layoutParams = lp
    }

    override fun bind(holder: ProfileCurrentLibraryHolder) {
        val context: Context = holder.binding.titleTv.context
        var libraryName = SpannableString(currentLibrary?.project?.name)
        if (!currentLibrary?.site?.name.isNullOrEmpty()) {
            libraryName = SpannableString(
                libraryName.toString() + " - " + currentLibrary?.site?.name
            )
            // The span covers only the " - site" suffix, from the project name's length to the
            // end, and colors it black.
            libraryName.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_black)),
                currentLibrary?.project?.name!!.length,
                libraryName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (currentLibrary?.isDefault == true) {
            libraryName = SpannableString(libraryName.toString() + " " + context.getString(
                MR.strings.ls_default))
        }
        holder.binding.titleTv.text = getTitle(context)
        holder.binding.projectNameTv.text = libraryName
        // A navigable row gets focus, a click that reports actionId, and a visible arrow.
        if (currentLibrary?.allowNavigation == true) {
            holder.itemView?.isFocusable = true
            holder.itemView?.setOnClickListener {
                clickListener?.onProfileOptionClick(actionId!!)
            }
            holder.binding.arrowIv.visibility = View.VISIBLE
        } else {
            // Otherwise the row is made non-interactive: not clickable or focusable, with no
            // handler and the arrow removed from layout.
            holder.itemView?.isClickable = false
            // View.foreground exists only from API 23, so older devices keep their foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) holder.itemView?.foreground = null
            holder.itemView?.isFocusable = false
            holder.itemView?.isFocusableInTouchMode = false
            holder.itemView?.setOnClickListener(null)
            holder.binding.arrowIv.visibility = View.GONE
        }
        // The local copy allows the smart cast; without branding, the arrow image is not changed.
        val currentBranding = branding
        if (currentBranding != null) {
            val arrow = VectorDrawableCompat.create(context.resources,
                R.drawable.ic_arrow_right_blue, context.theme)
            arrow?.tintCompat(currentBranding.getPrimaryColor(context))
            arrow?.let(holder.binding.arrowIv::setImageDrawable)
        }
        if (profileMenu) setMarginsProfileMenu(holder, context)
    }

}
