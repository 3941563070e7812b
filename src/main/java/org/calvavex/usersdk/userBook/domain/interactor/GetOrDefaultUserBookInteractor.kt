/*
 * Looks up one user's record for one book with a GetSpecific query by book and user id, using a
 * CacheOperation inside the injected coroutine context. When the record is not found, it returns a
 * UserBook built from just the two ids. It logs each outcome under TAG.
 */
package org.calvavex.usersdk.userBook.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.error.DataNotFoundException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.userBook.domain.model.UserBook
import org.calvavex.usersdk.userBook.domain.query.UserBookQuery

class GetOrDefaultUserBookInteractor(
    private val coroutineContext: CoroutineContext,
    private val getUserBookInteractor: GetInteractor<UserBook>,
    private val logger: Logger
) {

    suspend operator fun invoke(bookId: String, userId: String): UserBook {
        return withContext(coroutineContext) {
            logger.d(TAG, "Searching userBook for bookId=$bookId and userId=$userId")
            // Any exception other than DataNotFoundException is rethrown unchanged. Other failures
            // reach the caller rather than being turned into a default book.
            return@withContext try {
                getUserBookInteractor(UserBookQuery.GetSpecific(bookId, userId), CacheOperation()).also {
                    logger.d(TAG, "Found a book with id ${it.bookId}")
                }
            } catch (exception: Exception) {
                // A missing user book falls back to a fresh, unsaved one
                if (exception is DataNotFoundException) {
                    logger.d(TAG, "Not found a book. Creating a new one")
                    // Only the two ids are passed; every other field keeps the UserBook
                    // constructor's default. The object is returned without being stored.
                    UserBook(userId = userId, bookId = bookId)
                } else throw exception
            }
        }
    }

    companion object {
        private const val TAG = "GetOrDefaultUserBookInteractor"
    }
}
