/*
 * Abstracts how a book detail presenter is built, so callers supply only the view and the screen
 * arguments.
 */
package org.calvavex.bsh.shared.screens.bookDetail

import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.librissdk.books.domain.model.Book

interface BookDetailsScreenComponent {
    fun presenter(
        view: BookDetailPresenter.View,
        referringScreen: String,
        bookId: String,
        shelfName: String,
        shelf: Shelf?,
        tipId: Int?,
        book: Book?,
    ): BookDetailPresenter
}
