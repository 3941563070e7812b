/*
 * Fetches one page of books by offset and limit, first switching to the injected coroutine context
 * and then querying.
 */
package org.calvavex.bsh.shared.features.myBooks.domain.interactor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.data.query.Books
import org.calvavex.librissdk.books.data.query.BooksQuerySortType
import org.calvavex.librissdk.books.domain.interactor.GetBooksInteractor
import org.calvavex.librissdk.books.domain.model.Book

/**
 * Gets a page of books sorted by times opened, least opened first.
 */
class GetMoreBooksInteractor constructor(
    private val coroutineContext: CoroutineContext,
    private val getBooksInteractor: GetBooksInteractor
) {

    suspend operator fun invoke(
        offset: Int,
        limit: Int,
    ): List<Book> = withContext(coroutineContext) {

        // Offset and limit reach the query unchanged and are not checked here, so their allowed
        // ranges are whatever GetBooksInteractor accepts.
        val books = Books(
            offset = offset,
            limit = limit,
            sortType = BooksQuerySortType.TIMES_OPENED_ASC
        )

        // The list is returned out of withContext, so the caller resumes on its own context with
        // the result.
        getBooksInteractor(books)
    }
}
