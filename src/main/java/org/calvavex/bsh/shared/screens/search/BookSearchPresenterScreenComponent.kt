/*
 * Factory contract that builds a search presenter bound to a view.
 */
package org.calvavex.bsh.shared.screens.search

interface BookSearchPresenterScreenComponent {

    fun presenter(view: BookSearchPresenter.View): BookSearchPresenter

}
