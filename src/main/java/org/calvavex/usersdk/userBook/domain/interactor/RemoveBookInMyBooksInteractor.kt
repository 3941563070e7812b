/*
 * Removes a book from the current user's own books. It reads the user through a cache operation,
 * fetches or defaults that user's entry for the book, and sends one RemoveBookInMyBooks update
 * through the main operation.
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

class RemoveBookInMyBooksInteractor(
    private val coroutineContext: CoroutineContext,
    private val putUserBookInteractor: PutInteractor<UserBook>,
    private val getOrDefaultUserBookInteractor: GetOrDefaultUserBookInteractor,
    private val getUserInteractor: GetUserInteractor,
    private val logger: Logger
) {

    /**
     * Runs on the injected context and returns whatever the put yields. Any exception from the
     * user lookup, the book fetch or the put propagates to the caller.
     */
    suspend operator fun invoke(bookId: String): UserBook = withContext(coroutineContext) {
        val user = getUserInteractor.invoke(CacheOperation())
        // The user id from the cached lookup keys both the fetch and the update query, so the book
        // and the query refer to the same user.
        val book = getOrDefaultUserBookInteractor.invoke(bookId = bookId, userId = user.id)
        putUserBookInteractor.invoke(
            book,
            UserBookQuery.Update.RemoveBookInMyBooks(
                userBook = book,
                userId = user.id
            ),
            MainOperation
        )
    }
}
