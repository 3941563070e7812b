/*
 * Lists the books a user is currently reading. It runs on the injected coroutine context and
 * leaves the fetch and paging to GetUserBooksFullInformationInteractor through a
 * GetCurrentlyReadingBooks query.
 */
package org.calvavex.core.userBooks.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userBook.domain.query.UserBookQuery

class GetCurrentlyReadingBooksInteractor(
    private val coroutineContext: CoroutineContext,
    private val getUserBooksFullInformationInteractor: GetUserBooksFullInformationInteractor,
    private val getUserInteractor: GetUserInteractor,
    private val logger: Logger
) {

    /**
     * With no arguments, invoke() targets the current user from offset 0 with limit Int.MAX_VALUE,
     * the widest range these parameters allow.
     */
    suspend operator fun invoke(
        userId: String? = null,
        offset: Int = 0,
        limit: Int = Int.MAX_VALUE
    ): List<Book> = withContext(coroutineContext) {
        val id = userId ?: getUserInteractor(CacheOperation()).id

        // The qualified receiver names this class's field inside the withContext block, whose
        // lambda runs with a CoroutineScope receiver.
        this@GetCurrentlyReadingBooksInteractor.getUserBooksFullInformationInteractor(
            query = UserBookQuery.GetCurrentlyReadingBooks(id),
            offset = offset,
            limit = limit
        )
    }
}
