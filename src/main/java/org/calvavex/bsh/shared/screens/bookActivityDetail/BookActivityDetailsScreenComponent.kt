/*
 * Factory contract yielding a presenter bound to the given screen view.
 */
package org.calvavex.bsh.shared.screens.bookActivityDetail

interface BookActivityDetailsScreenComponent {
    fun presenter(view: BookActivityDetailPresenter.View): BookActivityDetailPresenter
}
