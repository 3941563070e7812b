/*
 * Fetches each book ID's detail through the cached detail interactor on the supplied coroutine
 * context and returns one zero-based page of the results. Failed fetches are dropped before
 * paging, so later books shift into earlier pages.
 */
package org.calvavex.core.book

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.error.DataNotValidException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.domain.interactor.GetBookDetailInteractor
import org.calvavex.librissdk.books.domain.model.Book

class GetCachedBooksDetailInteractor(
    private val coroutineContext: CoroutineContext,
    private val getBookDetailInteractor: GetBookDetailInteractor
) {

    suspend operator fun invoke(page: Int, pageSize: Int, bookIds: List<String>): List<Book> =
        withContext(coroutineContext) {
            // Books that fail to load are skipped; the rest are split into pages of pageSize.
            bookIds.flatMap { bookId ->
                try {
                    listOf(
                        getBookDetailInteractor(
                            bookId = bookId,
                            operation = CacheOperation { it is DataNotValidException })
                    )
                } catch (exception: Exception) {
                    emptyList()
                }
            }.chunked(pageSize).run {
                // For example, 5 loaded books with pageSize 2 give chunks [2,2,1], so page 2
                // returns one book and page 3 or -1 returns an empty list.
                if (page in 0..<size) this[page] else listOf()
            }
        }
}
