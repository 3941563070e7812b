/*
 * Shows title in the holder's text view on bind and clears it on unbind. A null title leaves the
 * view empty.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import org.calvavex.readtokids.R

abstract class TitleTextModel : EpoxyModelWithHolder<TitleTextHolder>() {

    @EpoxyAttribute
    var title: String? = null

    override fun getDefaultLayout(): Int = R.layout.adapter_item_title

    override fun unbind(holder: TitleTextHolder) = with(holder) {
        titleTv?.text = ""
    }

    override fun bind(holder: TitleTextHolder) = with(holder) {
        titleTv?.text = title
    }
}
