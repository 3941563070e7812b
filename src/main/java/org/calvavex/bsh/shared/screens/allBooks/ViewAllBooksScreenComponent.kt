/*
 * Factory contract that builds the all-books presenter for a view and a shelf.
 */
package org.calvavex.bsh.shared.screens.allBooks

import org.calvavex.bsh.shared.commons.Shelf

interface ViewAllBooksScreenComponent {
    fun presenter(view: ViewAllBooksPresenter.View, shelf: Shelf): ViewAllBooksPresenter
}
