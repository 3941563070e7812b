/*
 * Factory contract that builds a home presenter bound to one view.
 */
package org.calvavex.bsh.shared.screens.home

interface HomeScreenComponent {

    fun presenter(view: HomePresenter.View): HomePresenter
}
