/*
 * Records a new book activity for the current user and stores it. It reads the user through a
 * cache operation, builds the activity with that user's id, and puts it via the injected put
 * interactor. All of this runs on the injected coroutine context.
 */
package org.calvavex.usersdk.userBookActivity.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userBookActivity.data.query.UserBookActivityQuery
import org.calvavex.usersdk.userBookActivity.domain.model.UserBookActivity
import kotlin.coroutines.CoroutineContext

class AddUserBookActivityInteractor(
        private val coroutineContext: CoroutineContext,
        private val getUserInteractor: GetUserInteractor,
        private val putUserBookActivityInteractor: PutInteractor<UserBookActivity>) {

    suspend operator fun invoke(activityId: Int, bookId: String) {
        withContext(coroutineContext) {
            val user = getUserInteractor(CacheOperation())
            val userBookActivity = UserBookActivity(user.id, activityId, bookId, false)
            val userBookActivityQuery = UserBookActivityQuery(userId = user.id)
            // The query carries only the user id, which is the same id written into the activity.
            putUserBookActivityInteractor(userBookActivity, userBookActivityQuery, CacheOperation())
        }
    }
}
