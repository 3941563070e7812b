/*
 * Binds a row of two buttons: the left one shows currentLang, the right one shows readingLevel,
 * and taps go to clickListener's left and right callbacks. bind makes both buttons and their
 * backgrounds visible, lets mode hide one side, applies branding colors when branding is set, and
 * sets the left padding from startPadding. unbind clears the texts and removes the click
 * listeners, so a recycled row keeps no stale handlers.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.view.View
import androidx.annotation.DimenRes
import com.airbnb.epoxy.EpoxyAttribute
import org.calvavex.librissdk.experience.ui.applyBackgroundColorStateListBranding
import org.calvavex.librissdk.experience.ui.applyTextColorStateListBranding
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener
import org.calvavex.readtokids.application.ui.epoxy.controller.R2KBaseEpoxyModelWithHolder
import org.calvavex.readtokids.application.ui.helper.onClick
import kotlin.math.roundToInt

abstract class TwoButtonsRow : R2KBaseEpoxyModelWithHolder<TwoButtonsRowHolder>() {

    //region Variables / Properties

    @EpoxyAttribute var clickListener: EpoxyControllerListener? = null
    @EpoxyAttribute var currentLang: String? = null
    @EpoxyAttribute var readingLevel: String? = null
    @EpoxyAttribute var mode: MODE = MODE.BOTH
    /**
     * This is a dimension resource id, not pixels. bind resolves it to pixels and rounds the
     * result, so 16.4 becomes 16.
     */
    @EpoxyAttribute @DimenRes var startPadding: Int = R.dimen.margin_overscan_16_phone_48_tv_side

    //endregion

    override fun getDefaultLayout(): Int = R.layout.adapter_item_two_buttons_row

    override fun unbind(holder: TwoButtonsRowHolder) = with(holder) {
        binding.leftBt.setOnClickListener(null)
        binding.leftBt.text = ""

        binding.rightBt.setOnClickListener(null)
        binding.rightBt.text = ""
    }

    override fun bind(holder: TwoButtonsRowHolder) = with(holder) {
        // GRADE hides the left button and its background, and LANGUAGE hides the right ones; BOTH
        // shows them all.
        binding.leftBt.visibility = View.VISIBLE
        binding.leftBtBackground.visibility = View.VISIBLE
        binding.rightBt.visibility = View.VISIBLE
        binding.rightBtBackground.visibility = View.VISIBLE
        // Because every view was set VISIBLE just above, a row recycled from GRADE or LANGUAGE
        // mode shows both buttons again under BOTH.
        when (mode) {
            MODE.BOTH -> {

            }
            MODE.GRADE -> {
                binding.leftBt.visibility = View.GONE
                binding.leftBtBackground.visibility = View.GONE
            }
            MODE.LANGUAGE -> {
                binding.rightBt.visibility = View.GONE
                binding.rightBtBackground.visibility = View.GONE
            }
        }

        // When branding is null, the buttons keep the colors from their layout.
        branding?.let { branding ->
            binding.leftBt.applyTextColorStateListBranding(branding, R.color.solid_base_grey)
            binding.rightBt.applyTextColorStateListBranding(branding, R.color.solid_base_grey)

            binding.leftBt.applyBackgroundColorStateListBranding(branding)
            binding.rightBt.applyBackgroundColorStateListBranding(branding)
        }

        binding.leftBt.onClick {
            clickListener?.onTwoButtonsRowLeftButtonClick()
        }

        binding.leftBt.text = currentLang
        binding.rightBt.onClick {
            clickListener?.onTwoButtonsRowRightButtonClick()
        }

        binding.rightBt.text = readingLevel

        // Only the left padding changes. Top, right and bottom are read back from the view, so
        // they stay as the layout set them. itemView is set in the holder's bindView.
        itemView!!.setPadding(itemView!!.context.resources.getDimension(startPadding).roundToInt(), itemView!!.paddingTop, itemView!!.paddingRight, itemView!!.paddingBottom)
    }

    enum class MODE {
        BOTH, GRADE, LANGUAGE
    }
}
