/*
 * Builds a paged book query whose sort order depends on the current week number and runs it
 * through GetBooksInteractor with the given Operation, on the injected coroutine context. When
 * called with no arguments, it requests the first ten books using a CacheSyncOperation.
 */
package org.calvavex.bsh.shared.features.home.domain

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.commons.WeekNumberProvider
import org.calvavex.librissdk.books.data.query.Books
import org.calvavex.librissdk.books.data.query.BooksQuerySortType
import org.calvavex.librissdk.books.domain.interactor.GetBooksInteractor
import org.calvavex.librissdk.books.domain.model.Book

class GetNewBooksInteractor(
    private val coroutineContext: CoroutineContext,
    private val getBooksInteractor: GetBooksInteractor,
    private val weekNumberProvider: WeekNumberProvider
) {

    suspend operator fun invoke(
        offset: Int = 0,
        limit: Int = 10,
        operation: Operation = CacheSyncOperation()
    ): List<Book> = withContext(coroutineContext) {
        // Alternate the sort order every other week
        val sortType: BooksQuerySortType = if (weekNumberProvider.getWeekNumber() % 2 == 0) {
            BooksQuerySortType.TIMES_OPENED_ASC
        } else {
            BooksQuerySortType.UPDATED_AT_DESC
        }
        // Offset and limit are passed by position and only sortType is named.
        val query = Books(
            offset,
            limit,
            sortType = sortType,
        )
        getBooksInteractor(query, operation)
    }
}
