/*
 * Builds a My Books presenter bound to a given view.
 */
package org.calvavex.bsh.shared.screens.myBooks

interface MyBooksScreenComponent {
    fun presenter(view: MyBooksPresenter.View): MyBooksPresenter
}
