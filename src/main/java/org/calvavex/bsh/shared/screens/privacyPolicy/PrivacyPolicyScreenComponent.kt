/*
 * Factory contract that builds a privacy policy presenter bound to the given view.
 */
package org.calvavex.bsh.shared.screens.privacyPolicy

interface PrivacyPolicyScreenComponent {

    fun presenter(view: PrivacyPolicyPresenter.View): PrivacyPolicyPresenter

}
