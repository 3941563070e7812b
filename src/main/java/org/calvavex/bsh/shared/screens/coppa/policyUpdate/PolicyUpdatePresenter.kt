/*
 * Defines the contract for the policy-update screen: the view receives URL-load and
 * age-verification navigation notifications, and the presenter handles the continue and
 * privacy-policy actions.
 */
package org.calvavex.bsh.shared.screens.coppa.policyUpdate

import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface PolicyUpdatePresenter : BSHBasePresenter<PolicyUpdatePresenter.View> {

    interface View : BSHBaseView {
        fun onNotifyLoadUrl(url: String)
        fun onNotifyNavigateToAgeVerification()
    }

    fun onActionContinue()
    fun onActionNavigatePrivacyPolicy()
}
