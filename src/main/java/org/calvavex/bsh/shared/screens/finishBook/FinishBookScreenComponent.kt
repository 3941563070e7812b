/*
 * Factory contract that builds a finish-book presenter for a view and book id.
 */
package org.calvavex.bsh.shared.screens.finishBook

interface FinishBookScreenComponent {
    fun presenter(view: FinishBookPresenter.View, bookId: String): FinishBookPresenter
}
