/*
 * Defines the contract for the COPPA privacy screen. The presenter handles the terms,
 * privacy-policy and acceptance actions. The view shows the terms from a bundled file resource,
 * loads URLs, navigates home or to the survey, shows and hides loading, and reports a failed
 * acceptance.
 */
package org.calvavex.bsh.shared.screens.coppa.privacy

import dev.icerock.moko.resources.FileResource
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface CoppaPrivacyPresenter : BSHBasePresenter<CoppaPrivacyPresenter.View> {

    interface View : BSHBaseView {
        fun onDisplayTermsAndConditions(resource: FileResource)
        fun onNotifyLoadUrl(url: String)
        fun onNotifyNavigateToHome()
        fun onNotifyNavigateToSurvey()
        fun onDisplayLoading()
        fun onHideLoading()
        fun onFailedPrivacyAcceptance()
    }

    fun onActionNavigateTerms()
    fun onActionNavigatePrivacyPolicy()
    fun onActionCoppaPrivacyAccepted()
}
