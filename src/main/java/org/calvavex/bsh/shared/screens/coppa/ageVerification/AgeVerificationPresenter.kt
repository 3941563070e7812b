/*
 * Contract between the age-verification presenter and its view. The view reports user actions
 * through the onAction methods, and the presenter answers through the View callbacks for loading,
 * failure and navigation.
 */
package org.calvavex.bsh.shared.screens.coppa.ageVerification

import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface AgeVerificationPresenter : BSHBasePresenter<AgeVerificationPresenter.View> {
    fun onActionAcceptWrongAge()
    fun onActionNavigateToLibrarySelector()
    fun onActionRetryVerifyAge()
    fun onActionVerifyAge(yearBirth: Int)

    interface View : BSHBaseView {
        fun onDisplayLibrarySelectorOption()
        fun onDisplayLoading()
        fun onFailedVerification(message: StringDesc)
        fun onHideLoading()
        fun onNotifyNavigateToLibrarySelector()
        // Receives the social-login flag that the presenter was constructed with.
        fun onNotifyNavigateToSignUp(isASocialLogin: Boolean)
        fun onNotifyNotValidAge()
        fun onNotifyVerificationSucceedNavigateToPrivacy()
    }
}
