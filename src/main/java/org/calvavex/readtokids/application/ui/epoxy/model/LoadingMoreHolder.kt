/*
 * Empty Epoxy holder, because the loading-more view needs no view references.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

class LoadingMoreHolder : EpoxyHolder() {
    override fun bindView(itemView: View) { /* unused */ }
}
