/*
 * Factory contract that creates a forgot-password presenter for a view.
 */
package org.calvavex.bsh.shared.screens.forgotPassword

interface ForgotPasswordScreenComponent {
    fun presenter(view: ForgotPasswordPresenter.View): ForgotPasswordPresenter
}
