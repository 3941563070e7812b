/*
 * Holder for the avatar row. Epoxy calls bindView with the inflated row, and it keeps the view,
 * its context and a view binding for the model's bind to read.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.content.Context
import android.view.View

import com.airbnb.epoxy.EpoxyHolder

import org.calvavex.readtokids.databinding.AdapterItemProfileUserAvatarBinding

class ProfileUserAvatarItemHolder : EpoxyHolder() {
    var itemView: View? = null
        private set
    var context: Context? = null
        private set
    lateinit var binding: AdapterItemProfileUserAvatarBinding

    override fun bindView(itemView: View) {
        this.itemView = itemView
        context = itemView.context
        binding = AdapterItemProfileUserAvatarBinding.bind(itemView)
    }
}
