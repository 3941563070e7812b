/*
 * Epoxy model that shows the banner layout and forwards a tap on its image to the controller
 * listener's banner-click callback.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener

abstract class WhatsAppBanner : EpoxyModelWithHolder<WhatsAppBannerHolder>() {

    @EpoxyAttribute
    var clickListener: EpoxyControllerListener? = null

    override fun bind(holder: WhatsAppBannerHolder) {
        // The listener is read with !!, so it must be assigned before any tap.
        holder.binding.imageView.setOnClickListener {
            clickListener!!.onWhatsAppBannerClick()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.adapter_item_whatsapp_banner
}
