/*
 * Contract between the privacy policy presenter and its view, where the view's only extra duty is
 * loading one URL.
 */
package org.calvavex.bsh.shared.screens.privacyPolicy

import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface PrivacyPolicyPresenter : BSHBasePresenter<PrivacyPolicyPresenter.View> {

    interface View : BSHBaseView {

        fun onNotifyLoadUrl(privacyPolicyUrl: String)

    }

}
