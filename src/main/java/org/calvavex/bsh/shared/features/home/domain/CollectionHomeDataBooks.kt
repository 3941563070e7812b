package org.calvavex.bsh.shared.features.home.domain

import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.Collection

/**
 * One collection shelf of the home screen: at most limit books, with hasMoreBooks telling whether
 * the collection has more.
 */
class CollectionHomeDataBooks(
    val collection: Collection,
    books: List<Book>,
    limit: Int
) : HomeDataBooks(books, limit)
