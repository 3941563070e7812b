/*
 * Declares how the COPPA flow gets its three presenters, each built around the view passed in. The
 * age-verification factory also takes a social-login flag that it hands to that presenter.
 */
package org.calvavex.bsh.shared.screens.coppa

import org.calvavex.bsh.shared.screens.coppa.ageVerification.AgeVerificationPresenter
import org.calvavex.bsh.shared.screens.coppa.policyUpdate.PolicyUpdatePresenter
import org.calvavex.bsh.shared.screens.coppa.privacy.CoppaPrivacyPresenter

interface CoppaFormScreenComponent {
    fun presenterAgeVerification(view: AgeVerificationPresenter.View, isASocialLogin: Boolean): AgeVerificationPresenter
    fun presenterCoppaPrivacy(view: CoppaPrivacyPresenter.View): CoppaPrivacyPresenter
    fun presenterPolicyUpdate(view: PolicyUpdatePresenter.View): PolicyUpdatePresenter
}
