/*
 * Marks a book as finished for the current user, inside the injected coroutine context. It reads
 * the user id with a CacheOperation, then loads the stored user book for that book and user, or a
 * default one when none exists. It builds a FinishBook update query from that book and user id,
 * hands both to the put interactor with MainOperation, and returns whatever the put returns.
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

class FinishBookInteractor(
    private val coroutineContext: CoroutineContext,
    private val putUserBookInteractor: PutInteractor<UserBook>,
    private val getOrDefaultUserBookInteractor: GetOrDefaultUserBookInteractor,
    private val getUserInteractor: GetUserInteractor,
    private val logger: Logger
) {

    suspend operator fun invoke(bookId: String): UserBook {
        return withContext(coroutineContext) {
            val currentUserId = getUserInteractor(operation = CacheOperation()).id
            // If nothing is stored, the default UserBook is the one updated and put.
            val existingUserBook = getOrDefaultUserBookInteractor(bookId, currentUserId)

            val finishBookUpdater = UserBookQuery.Update.FinishBook(
                userBook = existingUserBook,
                userId = currentUserId
            )

            return@withContext putUserBookInteractor(
                existingUserBook,
                finishBookUpdater,
                MainOperation
            )
        }
    }
}
