/*
 * Lists the books a user has finished, following the same flow as the other two list interactors.
 * It resolves the user id if absent, switches to the injected context, then delegates with a
 * GetFinishedBooks query.
 */
package org.calvavex.core.userBooks.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userBook.domain.query.UserBookQuery

class GetFinishedBooksInteractor(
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
        // The user lookup runs only when userId is null. Any exception it throws propagates out of
        // invoke, since nothing here catches it.
        val id = userId ?: getUserInteractor(CacheOperation()).id

        this@GetFinishedBooksInteractor.getUserBooksFullInformationInteractor(
            query = UserBookQuery.GetFinishedBooks(id),
            offset = offset,
            limit = limit
        )
    }
}
