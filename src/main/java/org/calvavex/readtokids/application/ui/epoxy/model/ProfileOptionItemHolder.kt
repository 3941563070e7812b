/*
 * Holds the option row's view and its generated binding; Epoxy calls bindView when the view is
 * created, and until then binding throws while itemView stays null, which the model's safe calls
 * tolerate.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import org.calvavex.readtokids.databinding.AdapterItemProfileOptionBinding

class ProfileOptionItemHolder : EpoxyHolder() {

    lateinit var binding: AdapterItemProfileOptionBinding

    var itemView: View? = null
        private set

    override fun bindView(itemView: View) {
        this.itemView = itemView
        binding = AdapterItemProfileOptionBinding.bind(itemView)
    }

}
