/*
 * Creates the card's view binding from the root view in bindView. Reading binding before that
 * throws, because it is lateinit.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import org.calvavex.readtokids.databinding.AdapterVroomTipCardBinding

class VroomTipCardHolder : EpoxyHolder() {
    lateinit var binding: AdapterVroomTipCardBinding
    override fun bindView(itemView: View) {
        binding = AdapterVroomTipCardBinding.bind(itemView)
    }
}
