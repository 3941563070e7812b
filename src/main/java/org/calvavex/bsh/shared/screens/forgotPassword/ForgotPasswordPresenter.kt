/*
 * Contract for the forgot-password screen. The view submits an email, and the presenter answers
 * with success, mail-not-found, or a localized error message.
 */
package org.calvavex.bsh.shared.screens.forgotPassword

import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface ForgotPasswordPresenter : BSHBasePresenter<ForgotPasswordPresenter.View> {

    fun onActionResetPassword(email: String)

    interface View : BSHBaseView {
        fun onDisplayResetPasswordSuccessMessage()
        fun onFailureResetPassword(err: StringDesc)
        fun onDisplayResetPasswordMailNotFound()
    }
}
