/*
 * Lists the user's downloaded books. The local library book states give the ids and their order;
 * the books service gives the book data, and cached details are the fallback.
 */
package org.calvavex.bsh.shared.features.home.domain

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.core.book.GetCachedBooksDetailInteractor
import org.calvavex.librarybookstate.domain.GetAllLibraryBookStateInteractor
import org.calvavex.librissdk.books.data.query.Books
import org.calvavex.librissdk.books.domain.interactor.GetBooksInteractor
import org.calvavex.librissdk.books.domain.model.Book

class GetBooksDownloadedFullInformationInteractor(
    private val coroutineContext: CoroutineContext,
    private val getAllLibraryBookStateInteractor: GetAllLibraryBookStateInteractor,
    private val booksInteractor: GetBooksInteractor,
    private val getCachedBooksDetailInteractor: GetCachedBooksDetailInteractor
) {

    /**
     * The books downloaded by the current user, most recently downloaded first. When the books
     * cannot be fetched (e.g. offline), their cached details are used, limit books a page.
     */
    suspend operator fun invoke(offset: Int, limit: Int): List<Book> = withContext(coroutineContext) {
        // Newest download first, by the state's createdAt; only the ids are kept for the queries
        // below.
        val bookIds = getAllLibraryBookStateInteractor().sortedByDescending { it.createdAt }.map { it.id }
        // With no downloaded books, neither the network nor the cache is asked.
        if (bookIds.isEmpty()) {
            return@withContext emptyList()
        }

        try {
            // Maps each id to its position. For example, ids [b, a, c] give b→0, a→1, c→2.
            val orderById = bookIds.withIndex().associate { it.value to it.index }
            // The service's answer is re-sorted by those positions so it follows download order
            // rather than the order the service returns.
            booksInteractor(Books(offset, limit, uuid = bookIds)).sortedBy { orderById[it.id] }
        } catch (e: Exception) {
            // The cache takes a page index, not an offset. For example, offset 20 and limit 10
            // give page 2. With limit 0 the division throws ArithmeticException.
            getCachedBooksDetailInteractor(offset / limit, limit, bookIds)
        }
    }
}
