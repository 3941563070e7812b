/*
 * Marks a book as in a user's books by resolving the user id, loading or defaulting that user's
 * record for the book, and storing it through the put interactor with a mark-as-in-my-books update
 * query. Every step runs inside the injected coroutine context.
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

class SaveBookInMyBooksInteractor(private val coroutineContext: CoroutineContext,
                                  private val putSaveBookInMyBooksInteractor: PutInteractor<UserBook>,
                                  private val getOrDefaultUserBookInteractor: GetOrDefaultUserBookInteractor,
                                  private val getUserInteractor: GetUserInteractor,
                                  private val logger: Logger) {
    suspend operator fun invoke(bookId: String, userId: String? = null): UserBook {
        return withContext(coroutineContext) {
            // An explicit userId wins; only when it is null is the current user read through a
            // cache operation.
            val currentUserId = userId ?: getUserInteractor(CacheOperation()).id
            val userBook = getOrDefaultUserBookInteractor(bookId, currentUserId)
            val markAsInMyBooksQuery = UserBookQuery.Update.MarkBookAsInMyBooks(userBook, currentUserId)

            // The put uses the main operation, and its returned UserBook is the result.
            putSaveBookInMyBooksInteractor(markAsInMyBooksQuery.getUserBook(), markAsInMyBooksQuery, MainOperation)
        }
    }
}
