/*
 * Holds one result of GetMyBooksDataInteractor: four HomeDataBooks sections plus plain lists of
 * suggested books and categories.
 */
package org.calvavex.bsh.shared.features.myBooks.domain.interactor

import org.calvavex.bsh.shared.features.home.domain.HomeDataBooks
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.Category

data class MyBooksData(
        val booksCurrentlyReading: HomeDataBooks,
        val booksFinished: HomeDataBooks,
        val suggestedBooks: List<Book>,
        val booksDownloaded: HomeDataBooks,
        val booksFavorite: HomeDataBooks,
        val categories: List<Category>?
)
