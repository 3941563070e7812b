/*
 * Fetches one page of a category's books through the library's category query. It picks the sort
 * from the week number, so the order alternates from week to week.
 */
package org.calvavex.bsh.shared.features.home.domain

import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.data.operation.Operation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.bsh.shared.commons.WeekNumberProvider
import org.calvavex.librissdk.books.data.query.BooksQuerySortType
import org.calvavex.librissdk.books.domain.interactor.GetCategoryBooksInteractor
import org.calvavex.librissdk.books.domain.model.Book

class GetHomeCategoryBooksInteractor(
    private val coroutineContext: CoroutineContext,
    private val weekNumberProvider: WeekNumberProvider,
    private val getCategoryBooksInteractor: GetCategoryBooksInteractor
) {

    suspend operator fun invoke(
        offset: Int = 0,
        limit: Int = 10,
        categorySlug: String,
        operation: Operation = CacheSyncOperation()
    ): List<Book> = withContext(coroutineContext) {
        // Even week numbers sort by most recently updated first and odd ones by times opened
        // ascending, so a week number of 7 gives TIMES_OPENED_ASC.
        val sorted = if (weekNumberProvider.getWeekNumber() % 2 == 0)
            BooksQuerySortType.UPDATED_AT_DESC
        else
            BooksQuerySortType.TIMES_OPENED_ASC

        // Offset, limit and operation pass through unchanged, and the defaults request the first
        // 10 books with a CacheSyncOperation.
        getCategoryBooksInteractor.invoke(
            params = org.calvavex.librissdk.books.data.query.Category(
                offset = offset,
                limit = limit,
                sort = sorted,
                categorySlug = categorySlug
            ),
            operation = operation
        )
    }
}
