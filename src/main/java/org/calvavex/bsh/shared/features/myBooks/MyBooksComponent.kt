/*
 * Declares how callers obtain the two book interactors without having to know what those
 * interactors depend on.
 */
package org.calvavex.bsh.shared.features.myBooks

import org.calvavex.bsh.shared.features.myBooks.domain.interactor.GetMoreBooksInteractor
import org.calvavex.bsh.shared.features.myBooks.domain.interactor.GetMyBooksDataInteractor

interface MyBooksComponent {
    fun getMoreBooksInteractor(): GetMoreBooksInteractor
    fun getMyBooksDataInteractor(): GetMyBooksDataInteractor
}
