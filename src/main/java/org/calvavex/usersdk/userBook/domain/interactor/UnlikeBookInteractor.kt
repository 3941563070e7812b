/*
 * Unlikes a book for the current user. The user is read through a cache operation and their record
 * for the book is loaded or defaulted. Then a delete with a mark-as-old-unlike query runs,
 * followed by a put with a mark-as-unlike query, both through the main operation and inside the
 * injected coroutine context.
 */
package org.calvavex.usersdk.userBook.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userBook.domain.model.UserBook
import org.calvavex.usersdk.userBook.domain.query.UserBookQuery

class UnlikeBookInteractor(private val coroutineContext: CoroutineContext,
                           private val putUserBookInteractor: PutInteractor<UserBook>,
                           private val deleteUserBookInteractor: DeleteInteractor,
                           private val getOrDefaultUserBookInteractor: GetOrDefaultUserBookInteractor,
                           private val getUserInteractor: GetUserInteractor,
                           private val logger: Logger) {
    suspend operator fun invoke(bookId: String): UserBook {
        return withContext(coroutineContext) {
            val user = getUserInteractor(CacheOperation())
            val userBook = getOrDefaultUserBookInteractor(bookId, user.id)

            // Both calls are sequential suspend calls, so the delete finishes before the put
            // starts, and if the delete throws, the put never runs.
            deleteUserBookInteractor(UserBookQuery.Update.MarkAsOldUnlikeBook(userBook, user.id), MainOperation)

            putUserBookInteractor(
                userBook,
                UserBookQuery.Update.MarkAsUnlikeBook(userBook, user.id),
                MainOperation
            )
        }
    }
}
