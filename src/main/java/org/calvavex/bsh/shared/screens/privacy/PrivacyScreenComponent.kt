/*
 * Builds a privacy presenter bound to the given view.
 */
package org.calvavex.bsh.shared.screens.privacy

interface PrivacyScreenComponent {
    fun presenter(view: PrivacyPresenter.View): PrivacyPresenter
}
