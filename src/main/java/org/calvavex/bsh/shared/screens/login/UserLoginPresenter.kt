/*
 * Declares the contract for the main login screen. The presenter takes user events: continuing
 * anonymously with a separate confirmation step, Facebook or Google token login, retrying or
 * cancelling guest creation, and dismissing a project-not-found error. Its view receives progress,
 * navigation, dialog and error callbacks.
 */
package org.calvavex.bsh.shared.screens.login

import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface UserLoginPresenter : BSHBasePresenter<UserLoginPresenter.View> {

    fun onEventContinueAnonymously()

    fun onEventContinueAnonymouslyConfirmed()

    fun onErrorProjectNotFoundDismissed()

    fun onActionRetryUserGuestCreation()

    fun onActionCancelUserGuestCreation()

    fun onEventLoginWithFacebook(token: String)

    fun onEventLoginWithGoogle(accountToken: String)

    interface View : BSHBaseView {

        fun onDisplayProgressView()

        fun onHideProgressView()

        fun onFailureLoading()

        fun onNotifyNavigateToHome()

        fun onNotifyNavigateToSurvey()

        fun onNotifyNavigateToCoppaForm()

        fun onDisplayStartReading()

        fun onDisplayRetryGuestUserCreationDialog()

        fun onDisplayDeeplinkDialog(projectName: String)

        fun onDisplayDeepLinkProjectInfo(projectName: String)

        fun onDisplayNetworkNotAvailableDialog()

        fun onNotifyCancelGuestUserCreationDialog()

        // Unlike the password screen's failure callback, this error message arrives as a plain
        // String, not a StringDesc.
        fun onDisplayErrorProjectNotFound(message: String)
    }
}
