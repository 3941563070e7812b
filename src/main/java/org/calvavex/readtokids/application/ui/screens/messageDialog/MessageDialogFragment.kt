/*
 * Shows a simple message dialog whose title, message and button label come from its arguments
 * bundle. newInstance stores the three strings under private keys, and onViewCreated reads them
 * back into the view binding. The presenter is built lazily from the shared app provider the first
 * time it is accessed, with this fragment passed as its view. The single button only dismisses the
 * dialog, and branding changes are ignored.
 */
package org.calvavex.readtokids.application.ui.screens.messageDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

import org.calvavex.bsh.shared.screens.main.MessageDialogPresenter
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.application.ui.base.BSHBaseDialogFragmentPresenter
import org.calvavex.readtokids.databinding.MessageDialogFragmentBinding

class MessageDialogFragment : BSHBaseDialogFragmentPresenter<MessageDialogFragmentBinding, MessageDialogPresenter, MessageDialogPresenter.View>(), MessageDialogPresenter.View {

    override val presenter: MessageDialogPresenter by lazy {
        BSHApplication.sharedAppProvider.mainScreenComponent.messageDialogPresenter(this)
    }

    /**
     * Left empty, so any branding pushed to this view leaves the dialog's appearance unchanged.
     */
    override fun onApplyBranding(branding: Branding) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // orEmpty turns a missing argument into blank text rather than null. For example, a
            // dialog built with the no-argument constructor instead of newInstance shows all three
            // views empty.
            genericTitleTv.text = arguments?.getString(EXTRA_TITLE).orEmpty()
            genericMessageTv.text = arguments?.getString(EXTRA_MESSAGE).orEmpty()
            continueBtn.text = arguments?.getString(EXTRA_POSITIVE_BUTTON_TEXT).orEmpty()

            // Tapping the button only closes the dialog; the presenter is not told about it.
            continueBtn.setOnClickListener { dismiss() }
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): MessageDialogFragmentBinding {
        return MessageDialogFragmentBinding.inflate(inflater, container, false)
    }

    companion object {

        private val TAG = MessageDialogFragment::class.java.simpleName

        /**
         * These keys are the only link between newInstance and onViewCreated, so the writer and
         * the reader must keep using the same constants.
         */
        private const val EXTRA_TITLE = "extra.title"
        private const val EXTRA_MESSAGE = "extra.message"
        private const val EXTRA_POSITIVE_BUTTON_TEXT = "extra.positive.button"

        /**
         * Use this factory method to create a new instance of this fragment using the provided parameters.
         *
         * @return A new instance of fragment MessageDialogFragment.
         */
        fun newInstance(title: String, message: String, positiveButton: String): MessageDialogFragment {
            val fragment = MessageDialogFragment()
            // The strings go into the arguments bundle rather than fields because Android restores
            // a fragment's arguments when the fragment is recreated.
            fragment.arguments = bundleOf(
                EXTRA_TITLE to title,
                EXTRA_MESSAGE to message,
                EXTRA_POSITIVE_BUTTON_TEXT to positiveButton,
            )
            return fragment
        }

    }

}
