/*
 * Shows a one-button success dialog that the user cannot cancel. The host sets listener before
 * showing it. A click calls the listener and then dismisses the dialog.
 */
package org.calvavex.readtokids.application.ui.screens.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.calvavex.readtokids.application.ui.base.BSHBaseDialogFragment
import org.calvavex.readtokids.databinding.UserSurveySuccessDialogBinding

class UserSurveySuccessfulDialogFragment: BSHBaseDialogFragment<UserSurveySuccessDialogBinding>() {

    interface PositiveButtonCallback {
        fun onPositiveButtonClick()
    }

    /**
     * This is a plain field, so an instance recreated by the system starts with null, and a click
     * then only dismisses.
     */
    var listener: PositiveButtonCallback? = null

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): UserSurveySuccessDialogBinding =
        UserSurveySuccessDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back and outside touches cannot close the dialog, so the button is the only exit and the
        // callback runs before it closes.
        isCancelable = false

        binding.continueBtn.setOnClickListener {
            listener?.onPositiveButtonClick()
            dismiss()
        }
    }
}
