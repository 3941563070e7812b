/*
 * Builds a paged book query whose sort order depends on today's day of the month and runs it
 * through GetBooksInteractor on the injected coroutine context. Unlike the new-books query, it
 * requires offset, limit and operation from the caller.
 */
package org.calvavex.bsh.shared.features.home.domain

import com.melreria.kotlin.data.operation.Operation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.calvavex.librissdk.books.data.query.Books
import org.calvavex.librissdk.books.data.query.BooksQuerySortType
import org.calvavex.librissdk.books.domain.interactor.GetBooksInteractor
import org.calvavex.librissdk.books.domain.model.Book

class GetSuggestedBooksInteractor(
    private val coroutineContext: CoroutineContext,
    val getBooksInteractor: GetBooksInteractor
) {

    suspend operator fun invoke(offset: Int, limit: Int, operation: Operation): List<Book> = withContext(coroutineContext) {
        // Alternate the sort order depending on the day of the month
        val dayOfMonth = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).dayOfMonth
        // Even days, such as the 14th, sort by UUID descending. Odd days use times opened per
        // country, so the 31st and the following 1st share the same sort.
        val sortType: BooksQuerySortType = if (dayOfMonth % 2 == 0) {
            BooksQuerySortType.UUID_DESC
        } else {
            BooksQuerySortType.TIMES_OPENED_PER_COUNTRY_DESC
        }

        val query = Books(
            offset,
            limit,
            sortType = sortType,
        )

        getBooksInteractor(query, operation)
    }
}
