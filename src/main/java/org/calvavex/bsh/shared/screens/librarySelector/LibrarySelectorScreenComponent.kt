/*
 * Factory contract that builds a library selector presenter bound to a given view.
 */
package org.calvavex.bsh.shared.screens.librarySelector

interface LibrarySelectorScreenComponent {
    fun presenter(view: LibrarySelectorPresenter.View): LibrarySelectorPresenter
}
