/*
 * Trims a book list to a per-shelf limit and records whether anything was cut.
 */
package org.calvavex.bsh.shared.features.home.domain

import org.calvavex.librissdk.books.domain.model.Book

open class HomeDataBooks(
    listBook: List<Book>,
    private val numberOfBooksPerShelve: Int
) {
    /**
     * E.g. 7 books, limit 5: true.
     */
    val hasMoreBooks = listBook.size > numberOfBooksPerShelve
    val listBooks = if (hasMoreBooks) listBook.take(numberOfBooksPerShelve) else listBook
}
