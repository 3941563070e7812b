/*
 * Returns every stored activity that the per-book query selects for the current user and the given
 * book id. The user is read through a cache operation first, and both steps run on the injected
 * coroutine context.
 */
package org.calvavex.usersdk.userBookActivity.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userBookActivity.data.query.UserBookActivitiesPerBookQuery
import org.calvavex.usersdk.userBookActivity.domain.model.UserBookActivity
import kotlin.coroutines.CoroutineContext

class GetUserBookActivitiesPerBookInteractor(
        private val coroutineContext: CoroutineContext,
        private val getUserInteractor: GetUserInteractor,
        private val getInteractor: GetAllInteractor<UserBookActivity>) {

    suspend operator fun invoke(bookId: String): List<UserBookActivity> {
        return withContext(coroutineContext) {
            val user = getUserInteractor(CacheOperation())
            val query = UserBookActivitiesPerBookQuery(user.id, bookId)
            // The list is the value of the withContext block, so the caller gets it back after the
            // switch to coroutineContext.
            getInteractor(query, CacheOperation())
        }
    }
}
