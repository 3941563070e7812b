/*
 * Holds the row's view and its generated binding for ProfileLibrarySelector; Epoxy calls bindView
 * once per created view, and both lateinit fields throw if read before that.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import org.calvavex.readtokids.databinding.AdapterItemProfileLibrarySelectorBinding

class ProfileLibrarySelectorHolder : EpoxyHolder() {

    lateinit var binding: AdapterItemProfileLibrarySelectorBinding
    lateinit var itemView: View

    override fun bindView(itemView: View) {
        this.itemView = itemView
        binding = AdapterItemProfileLibrarySelectorBinding.bind(itemView)
    }

}
