/*
 * Factory contract that builds an access-code presenter bound to a given view.
 */
package org.calvavex.bsh.shared.screens.accessCode

interface AccessCodeScreenComponent {
    fun presenter(view: AccessCodePresenter.View): AccessCodePresenter
}
