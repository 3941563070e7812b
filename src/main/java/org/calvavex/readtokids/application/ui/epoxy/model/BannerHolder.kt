/*
 * Holds the view binding for a banner tile, created from the item view when Epoxy calls bindView;
 * binding must not be read before that.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import org.calvavex.readtokids.databinding.AdapterItemBannersBannerElementBinding

class BannerHolder : EpoxyHolder() {
  private lateinit var context: Context

  lateinit var binding: AdapterItemBannersBannerElementBinding

  override fun bindView(itemView: View) {
    context = itemView.context
    binding = AdapterItemBannersBannerElementBinding.bind(itemView)
  }
}
