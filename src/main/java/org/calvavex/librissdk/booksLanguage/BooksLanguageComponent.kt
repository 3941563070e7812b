/*
 * Exposes the interactor that yields the book languages to callers.
 */
package org.calvavex.librissdk.booksLanguage

import org.calvavex.librissdk.books.domain.interactor.GetBookLanguagesInteractor

interface BooksLanguageComponent {

    val bookLanguagesInteractor: GetBookLanguagesInteractor
}
