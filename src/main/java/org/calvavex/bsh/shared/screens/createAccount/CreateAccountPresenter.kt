/*
 * Declares the contract between the create-account presenter and its screen: the single user
 * action the presenter takes and the loading, result and navigation callbacks it makes back to the
 * view.
 */
package org.calvavex.bsh.shared.screens.createAccount

import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface CreateAccountPresenter : BSHBasePresenter<CreateAccountPresenter.View> {

    interface View : BSHBaseView {
        fun onDisplayLoading()
        fun onHideLoading()
        fun onNotifyRegisterSucceedNavigateHome()
        fun onNotifyRegisterSucceedNavigateBirthYear()
        fun onNotifyRegisterSucceedNavigateSurvey()
        fun onNotifyRegisterFailed(desc: StringDesc)
        /**
         * Keys are only the fields that failed validation, each with its own message.
         */
        fun onNotifyRegisterValidationFailed(map: Map<Field, StringDesc>)

        /**
         * Identifies which input a validation message belongs to.
         */
        enum class Field {
            USERNAME,
            PASSWORD,
            CONFIRM_PASSWORD,
            EMAIL_ADDRESS
        }
    }

    fun onActionCreateAccount(username: String, password: String, confirmPassword: String, email: String)
}
