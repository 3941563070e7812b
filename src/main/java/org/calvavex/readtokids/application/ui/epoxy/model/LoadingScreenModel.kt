/*
 * Epoxy model for a loading item whose progress spinner takes the branding's primary colour. The
 * holder binds the view once. bind applies the colour filter only when branding and an
 * indeterminate drawable are both present; otherwise it leaves the drawable untouched.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.graphics.PorterDuff
import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import org.calvavex.librissdk.experience.ui.getPrimaryColor
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.epoxy.controller.R2KBaseEpoxyModelWithHolder
import org.calvavex.readtokids.databinding.AdapterItemLoadingBinding

abstract class LoadingScreenModel : R2KBaseEpoxyModelWithHolder<LoadingScreenModel.LoadingHolder>() {

    override fun getDefaultLayout(): Int = R.layout.adapter_item_loading

    override fun bind(holder: LoadingHolder) {
        branding?.run {
            holder.binding.progressBar.indeterminateDrawable?.run {
                // MULTIPLY multiplies each drawable pixel by the colour, so white areas become
                // exactly the primary colour.
                setColorFilter(getPrimaryColor(holder.binding.progressBar.context), PorterDuff.Mode.MULTIPLY)
            }
        }
    }

    class LoadingHolder : EpoxyHolder() {
        lateinit var binding: AdapterItemLoadingBinding
        private var itemView: View? = null

        override fun bindView(itemView: View) {
            this.itemView = itemView
            binding = AdapterItemLoadingBinding.bind(itemView)
        }
    }
}
