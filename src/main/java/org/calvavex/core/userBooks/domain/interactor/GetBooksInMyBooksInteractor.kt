/*
 * Returns the books a user has marked as favorites. It resolves the user when none is given, then
 * hands the lookup and paging to GetUserBooksFullInformationInteractor on the injected coroutine
 * context.
 */
package org.calvavex.core.userBooks.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userBook.domain.query.UserBookQuery

class GetBooksInMyBooksInteractor(
    private val coroutineContext: CoroutineContext,
    private val getUserBooksFullInformationInteractor: GetUserBooksFullInformationInteractor,
    private val getUserInteractor: GetUserInteractor,
    private val logger: Logger
) {
    suspend operator fun invoke(
        userId: String? = null,
        offset: Int = 0,
        limit: Int = Int.MAX_VALUE
    ): List<Book> = withContext(coroutineContext) {
        // A null userId falls back to the id of the user fetched with a CacheOperation. An
        // explicit id skips that lookup.
        val id = userId ?: getUserInteractor(CacheOperation()).id

        // offset and limit pass through unchanged: invoke(u1, 20, 10) asks for the favorites of u1
        // with offset 20 and limit 10.
        this@GetBooksInMyBooksInteractor.getUserBooksFullInformationInteractor(
            query = UserBookQuery.GetFavoriteBooks(id),
            offset = offset,
            limit = limit
        )
    }
}
