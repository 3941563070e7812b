/*
 * Epoxy holder that creates the view binding for the banner layout when Epoxy hands it the item
 * view.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import org.calvavex.readtokids.databinding.AdapterItemWhatsappBannerBinding

class WhatsAppBannerHolder : EpoxyHolder() {
    lateinit var binding: AdapterItemWhatsappBannerBinding
    override fun bindView(itemView: View) {
        binding = AdapterItemWhatsappBannerBinding.bind(itemView)
    }
}
