/*
 * Declares the contract for email and password login. The presenter takes one action carrying both
 * credentials, and its view receives progress show and hide, a failure message, and three
 * navigation callbacks.
 */
package org.calvavex.bsh.shared.screens.login

import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface UserLoginPasswordPresenter : BSHBasePresenter<UserLoginPasswordPresenter.View> {

    fun onActionLoginEmailWithPassword(email: String, password: String)

    interface View : BSHBaseView {

        fun onDisplayProgressView()

        fun onHideProgressView()

        // The message is a moko StringDesc rather than a raw String, so the view resolves it to
        // localized text.
        fun onFailureLoading(message: StringDesc)

        fun onNotifyNavigateToCoppaForm()

        fun onNotifyNavigateToHome()

        fun onNotifyNavigateToSurvey()
    }
}
