package org.calvavex.readtokids.application.ui.epoxy.model

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import org.calvavex.readtokids.databinding.AdapterItemBookBinding

/**
 * Holds the book cell's binding and root view; both stay null until bindView runs.
 */
class BookCoverHolder : EpoxyHolder() {
  lateinit var context: Context

  var view: View? = null
    private set

  var binding: AdapterItemBookBinding? = null
    private set

  override fun bindView(itemView: View) {
    context = itemView.context
    view = itemView
    binding = AdapterItemBookBinding.bind(itemView)
  }
}
