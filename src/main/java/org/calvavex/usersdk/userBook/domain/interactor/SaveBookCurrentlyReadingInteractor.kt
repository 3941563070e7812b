/*
 * Marks a book as currently being read for the current user. The user is read through a cache
 * operation, and that user's entry for the book is fetched or defaulted. A single update is then
 * put, and its result is returned.
 */
package org.calvavex.usersdk.userBook.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userBook.domain.model.UserBook
import org.calvavex.usersdk.userBook.domain.query.UserBookQuery

class SaveBookCurrentlyReadingInteractor(
    private val coroutineContext: CoroutineContext,
    private val putUserBookInteractor: PutInteractor<UserBook>,
    private val getOrDefaultUserBookInteractor: GetOrDefaultUserBookInteractor,
    private val getUserInteractor: GetUserInteractor,
    private val logger: Logger
) {

    /**
     * Declared as an operator, so callers can write interactor(bookId). The work moves onto the
     * injected coroutine context before any lookup.
     */
    suspend operator fun invoke(bookId: String): UserBook = withContext(coroutineContext) {
        val user = getUserInteractor.invoke(CacheOperation())
        // The book given to the put is exactly the fetched or default entry. It is sent both as
        // the item and inside the query.
        val book = getOrDefaultUserBookInteractor.invoke(bookId = bookId, userId = user.id)
        // The query sent is MarkBookInProgress. The write goes through MainOperation.
        putUserBookInteractor.invoke(
            book,
            UserBookQuery.Update.MarkBookInProgress(
                userBook = book,
                userId = user.id
            ),
            MainOperation
        )
    }
}
