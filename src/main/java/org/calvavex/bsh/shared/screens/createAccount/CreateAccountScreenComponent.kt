/*
 * Builds the create-account presenter bound to a given view.
 */
package org.calvavex.bsh.shared.screens.createAccount

interface CreateAccountScreenComponent {
    fun presenter(view: CreateAccountPresenter.View): CreateAccountPresenter
}
