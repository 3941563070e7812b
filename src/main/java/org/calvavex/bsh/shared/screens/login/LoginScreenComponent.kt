/*
 * Factory contract for the two login presenters: the plain login screen and the email-and-password
 * screen.
 */
package org.calvavex.bsh.shared.screens.login

interface LoginScreenComponent {
    fun userLoginPresenter(view: UserLoginPresenter.View): UserLoginPresenter
    fun userLoginPasswordPresenter(view: UserLoginPasswordPresenter.View): UserLoginPasswordPresenter
}
