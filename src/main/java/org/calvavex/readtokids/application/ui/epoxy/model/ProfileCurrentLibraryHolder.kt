/*
 * Epoxy holder whose bindView, called once when the view is created, keeps the root view and its
 * generated binding for later binds.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import org.calvavex.readtokids.databinding.AdapterItemProfileCurrentLibraryBinding

class ProfileCurrentLibraryHolder : EpoxyHolder() {
    /**
     * Only bindView assigns it, and it stays null until then.
     */
    var itemView: View? = null
        private set
    lateinit var binding: AdapterItemProfileCurrentLibraryBinding

    override fun bindView(itemView: View) {
        this.itemView = itemView
        binding = AdapterItemProfileCurrentLibraryBinding.bind(itemView)
    }
}
