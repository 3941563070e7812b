/*
 * Epoxy model for a message screen with an optional retry button. bind shows the message when it
 * is set. When retryText holds a string resource id, it labels and shows the button and routes
 * clicks to the listener; otherwise the button is hidden.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.epoxy.controller.EpoxyControllerListener

@EpoxyModelClass
abstract class ErrorScreenModel : EpoxyModelWithHolder<ErrorScreenHolder>() {
  var message: String? = null
  var retryText: Int? = null
  var clickListener: EpoxyControllerListener? = null

  override fun getDefaultLayout(): Int = R.layout.adapter_item_main_message

  override fun bind(holder: ErrorScreenHolder) {

    val context = holder.binding.messageTv.context

    message?.let { holder.binding.messageTv.text = it }

    // The lambda after ?: is invoked at once, so hiding runs only when retryText is null; let
    // returns Unit here, never null.
    retryText?.let {
      holder.binding.retryBtn.text = context?.getString(it)
      holder.binding.retryBtn.visibility = View.VISIBLE

      holder.binding.retryBtn.setOnClickListener {
        clickListener?.onErrorRetryButtonClick()
      }

    } ?: {
      holder.binding.retryBtn.visibility = View.GONE
    }()

  }
}
