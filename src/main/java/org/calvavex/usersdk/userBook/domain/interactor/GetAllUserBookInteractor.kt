/*
 * Fetches lists of user books by passing a query and an operation to the injected
 * GetAllInteractor, inside the injected coroutine context. Only the GetAll overload lets the
 * caller choose the operation. The currently-reading, favorite, finished and not-synced overloads
 * always pass a new CacheOperation, so through this class those four queries cannot use any other
 * operation.
 */
package org.calvavex.usersdk.userBook.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.userBook.domain.model.UserBook
import org.calvavex.usersdk.userBook.domain.query.UserBookQuery

class GetAllUserBookInteractor(
    private val coroutineContext: CoroutineContext,
    private val getAllBooksInteractor: GetAllInteractor<UserBook>,
    private val logger: Logger
) {

    /**
     * Every public overload goes through here, so each one gets the same context switch and
     * forwarding.
     */
    private suspend fun internalInvoke(query: UserBookQuery, operation: Operation): List<UserBook> {
        return withContext(coroutineContext) {
            getAllBooksInteractor(query = query, operation = operation)
        }
    }

    /**
     * The caller picks the operation, for example CacheOperation or another Operation.
     */
    suspend operator fun invoke(query: UserBookQuery.GetAll, operation: Operation): List<UserBook> {
        return internalInvoke(query, operation)
    }

    suspend operator fun invoke(query: UserBookQuery.GetCurrentlyReadingBooks): List<UserBook> {
        return internalInvoke(query, CacheOperation())
    }

    suspend operator fun invoke(query: UserBookQuery.GetFavoriteBooks): List<UserBook> {
        return internalInvoke(query, CacheOperation())
    }

    suspend operator fun invoke(query: UserBookQuery.GetFinishedBooks): List<UserBook> {
        return internalInvoke(query, CacheOperation())
    }

    suspend operator fun invoke(query: UserBookQuery.GetNotSyncBooks): List<UserBook> {
        return internalInvoke(query, CacheOperation())
    }
}
