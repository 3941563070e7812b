/*
 * Epoxy passes bindView the row's view; caching its context, view and binding there lets a model's
 * bind code reach the row's widgets directly.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import org.calvavex.readtokids.databinding.AdapterItemSingleBookShelveBinding

/**
 * Holds the single book row's binding and root view, set in bindView.
 */
class SingleBookShelfHolder : EpoxyHolder() {
    lateinit var context: Context

    var view: View? = null
        private set

    /**
     * Unlike view, this throws instead of giving null if read before bindView.
     */
    lateinit var binding: AdapterItemSingleBookShelveBinding

    override fun bindView(itemView: View) {
        context = itemView.context
        view = itemView
        binding = AdapterItemSingleBookShelveBinding.bind(itemView)
    }
}
