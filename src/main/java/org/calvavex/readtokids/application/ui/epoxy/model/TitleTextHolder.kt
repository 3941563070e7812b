/*
 * Holds the row's root view cast to a TextView; bindView throws ClassCastException if the root is
 * not a TextView.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder

class TitleTextHolder : EpoxyHolder() {
    var titleTv: TextView? = null
        private set
    override fun bindView(itemView: View) {
        titleTv = itemView as TextView
    }
}
