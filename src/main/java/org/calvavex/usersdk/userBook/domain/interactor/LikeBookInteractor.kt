/*
 * Records that the current user likes a book. It reads the user through a cache operation and
 * fetches or defaults that user's entry for the book. It then issues two update writes through the
 * main operation and returns the book produced by the second.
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

class LikeBookInteractor(
    private val coroutineContext: CoroutineContext,
    private val putUserBookInteractor: PutInteractor<UserBook>,
    private val getOrDefaultUserBookInteractor: GetOrDefaultUserBookInteractor,
    private val getUserInteractor: GetUserInteractor,
    private val logger: Logger
) {

    /**
     * Both writes receive the same fetched book, not the result of the first write. The value of
     * the withContext block, and so the return value, is what the MarkAsLikeBook put yields.
     */
    suspend fun invoke(bookId: String): UserBook = withContext(coroutineContext) {
        val user = getUserInteractor.invoke(CacheOperation())
        val book = getOrDefaultUserBookInteractor.invoke(bookId = bookId, userId = user.id)
        // The old-like update runs before the like update. The calls run one after the other in
        // this coroutine, so swapping them changes which query is sent last.
        putUserBookInteractor.invoke(
            book,
            UserBookQuery.Update.MarkAsOldLikeBook(
                userBook = book,
                userId = user.id
            ),
            MainOperation
        )
        putUserBookInteractor.invoke(
            book,
            UserBookQuery.Update.MarkAsLikeBook(
                userBook = book,
                userId = user.id
            ),
            MainOperation
        )
    }
}
