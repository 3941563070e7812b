/*
 * Epoxy model that renders one tip card with a view-all link. It binds the supplied tip into the
 * card and forwards both taps to the shared controller listener.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import org.calvavex.bsh.shared.screens.tips.model.VroomTipUI
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener

abstract class VroomTipCardModel : EpoxyModelWithHolder<VroomTipCardHolder>() {

    @EpoxyAttribute
    var clickListener: EpoxyControllerListener? = null

    @EpoxyAttribute
    var vroomTipUI: VroomTipUI? = null

    override fun bind(holder: VroomTipCardHolder) {
        // Both click handlers read clickListener with !!, so it must be set before the user taps,
        // or the tap throws.
        holder.binding.viewAllTv.setOnClickListener {
            clickListener!!.onViewAllTipsClick()
        }

        vroomTipUI?.let {
            holder.binding.tipCard.setValues(it)
            holder.binding.tipCard.setOnClickListener { view ->
                clickListener!!.onVroomTipsClick(it)
            }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.adapter_vroom_tip_card
}
