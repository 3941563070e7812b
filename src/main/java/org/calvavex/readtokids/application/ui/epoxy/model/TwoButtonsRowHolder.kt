/*
 * Keeps the row's root view and a view binding made from it in bindView. Reading binding before
 * bindView throws, because it is lateinit.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import org.calvavex.readtokids.databinding.AdapterItemTwoButtonsRowBinding

class TwoButtonsRowHolder : EpoxyHolder() {
    var itemView: View? = null
        private set

    lateinit var binding: AdapterItemTwoButtonsRowBinding

    override fun bindView(itemView: View) {
        this.itemView = itemView
        binding = AdapterItemTwoButtonsRowBinding.bind(itemView)
    }
}
