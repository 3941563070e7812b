/*
 * Defines the two-way contract for the access-code screen. The presenter takes the user's actions
 * (send a code, ask for help, continue without a code). Its View receives loading toggles, a
 * failure message as a localizable StringDesc, and requests to navigate to home, help mail or
 * login.
 */
package org.calvavex.bsh.shared.screens.accessCode

import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface AccessCodePresenter : BSHBasePresenter<AccessCodePresenter.View> {
    fun onActionSendCode(code: String)
    fun onActionNeedHelp()
    fun onActionContinueWithoutCode()

    interface View : BSHBaseView {
        fun onDisplayForm(show: Boolean)
        fun onDisplayLoading()
        fun onHideLoading()
        fun onFailureSendCode(message: StringDesc)
        fun onNotifyNavigateToHome()
        fun onNotifyNavigateToHelpMail()
        fun onNotifyNavigateToLogin()
    }
}
