/*
 * Writes a list of user books in one bulk create for a user and returns what the bulk put yields.
 * When no id is passed, it falls back to the current user read through a cache operation.
 */
package org.calvavex.usersdk.userBook.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.domain.interactor.PutAllInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userBook.domain.model.UserBook
import org.calvavex.usersdk.userBook.domain.query.UserBookQuery

class PutAllUserBooksInteractor(
    private val coroutineContext: CoroutineContext,
    private val putInteractor: PutAllInteractor<UserBook>,
    private val getUserInteractor: GetUserInteractor,
    private val logger: Logger
) {

    suspend fun invoke(userId: String?, userBookList: List<UserBook>): List<UserBook> =
        withContext(coroutineContext) {
            // A non-null userId is used as given, even if it is empty. Only null triggers the
            // cached lookup of the current user.
            val validateUserId = userId ?: getUserInteractor.invoke(CacheOperation()).id
            // The same list is passed both as the items and inside the CreateMultiple query, so
            // both carry identical books. An empty list is still forwarded.
            putInteractor.invoke(
                userBookList,
                UserBookQuery.CreateMultiple(
                    listBooks = userBookList,
                    userId = validateUserId
                ),
                MainOperation
            )
        }
}
