/*
 * Epoxy model that only inflates the loading-more layout. It binds no data.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import com.airbnb.epoxy.EpoxyModelWithHolder
import org.calvavex.readtokids.R

abstract class LoadingMore : EpoxyModelWithHolder<LoadingMoreHolder>() {
    override fun getDefaultLayout(): Int = R.layout.adapter_item_loading_more
}
