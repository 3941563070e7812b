/*
 * Fetches one page of recommended books with the same week-parity sort rule as the category fetch.
 * Both lists therefore switch order together whenever they read the same week number.
 */
package org.calvavex.bsh.shared.features.home.domain

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.commons.WeekNumberProvider
import org.calvavex.librissdk.books.data.query.BooksQuerySortType
import org.calvavex.librissdk.books.data.query.Recommended
import org.calvavex.librissdk.books.domain.interactor.GetRecommendedBooksInteractor
import org.calvavex.librissdk.books.domain.model.Book

class GetHomeRecommendedBooksInteractor(
    private val coroutineContext: CoroutineContext,
    private val weekNumberProvider: WeekNumberProvider,
    private val getRecommendedBooksInteractor: GetRecommendedBooksInteractor
) {

    suspend operator fun invoke(
        offset: Int = 0,
        limit: Int = 10,
        operation: Operation = CacheSyncOperation()
    ): List<Book> = withContext(coroutineContext) {
        // A week number of 4 gives UPDATED_AT_DESC and 5 gives TIMES_OPENED_ASC, and both this
        // check and the query run on the injected context.
        val type = if (weekNumberProvider.getWeekNumber() % 2 == 0)
            BooksQuerySortType.UPDATED_AT_DESC
        else
            BooksQuerySortType.TIMES_OPENED_ASC

        // Unlike the category query, no slug is sent, and the defaults ask for the first 10 books
        // with a CacheSyncOperation.
        getRecommendedBooksInteractor.invoke(
            params = Recommended(
                offset = offset,
                limit = limit,
                sort = type
            ),
            operation = operation
        )
    }
}
