/*
 * Factory contract that builds a picker presenter bound to a given view.
 */
package org.calvavex.bsh.shared.screens.bookLanguageSelector

interface BookLanguageSelectorScreenComponent {
    fun presenter(view: BookLanguageSelectorPresenter.View): BookLanguageSelectorPresenter
}
