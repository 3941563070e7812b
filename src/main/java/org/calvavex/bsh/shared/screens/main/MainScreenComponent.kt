/*
 * Hands out the main screen's presenter for a given view, its message dialog presenter, and
 * reachability.
 */
package org.calvavex.bsh.shared.screens.main

import org.calvavex.common.reachability.Reachability

interface MainScreenComponent {

    fun presenter(view: MainPresenter.View): MainPresenter

    fun messageDialogPresenter(view: MessageDialogPresenter.View): MessageDialogPresenter

    fun reachability(): Reachability
}
