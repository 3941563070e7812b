/*
 * Answers whether a book is in the current user's books. It reads the user id with a
 * CacheOperation, loads the matching user book or a default one, and returns its inMyBooks flag,
 * inside the injected coroutine context.
 */
package org.calvavex.usersdk.userBook.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor

class IsBookInMyBooksInteractor(
    private val coroutineContext: CoroutineContext,
    private val getOrDefaultUserBookInteractor: GetOrDefaultUserBookInteractor,
    private val getUserInteractor: GetUserInteractor,
    private val logger: Logger
) {

    suspend operator fun invoke(bookId: String): Boolean {
        return withContext(coroutineContext) {
            val currentUserId = getUserInteractor(operation = CacheOperation()).id
            val existingUserBook = getOrDefaultUserBookInteractor(bookId, currentUserId)
            // For a book with no stored record, the result is the default UserBook's inMyBooks
            // value.
            return@withContext existingUserBook.inMyBooks
        }
    }
}
