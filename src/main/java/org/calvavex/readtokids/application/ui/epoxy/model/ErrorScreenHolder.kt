/*
 * Keeps the item view and the message layout's view binding for the error screen model; binding is
 * usable only after Epoxy calls bindView.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import org.calvavex.readtokids.databinding.AdapterItemMainMessageBinding

class ErrorScreenHolder : EpoxyHolder() {

  private lateinit var itemView: View

  lateinit var binding: AdapterItemMainMessageBinding

  override fun bindView(itemView: View) {
    this.itemView = itemView
    binding = AdapterItemMainMessageBinding.bind(itemView)
  }
}
