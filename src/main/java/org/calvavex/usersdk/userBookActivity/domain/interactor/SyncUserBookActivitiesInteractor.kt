/*
 * Synchronizes the current user's book activities in two passes on the injected coroutine context.
 * First it pushes: activities that the cache returns for the not-synchronized query are mapped to
 * entities and sent through the main operation, with a query holding the API client and the token
 * interactor. Then it pulls: completed activities fetched through the main operation are written
 * into the cache under a query keyed by the user id. The push is made before the pull within each
 * call.
 */
package org.calvavex.usersdk.userBookActivity.domain.interactor

import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import com.melreria.kotlin.domain.interactor.PutAllInteractor
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userBookActivity.data.entity.UserBookActivityEntity
import org.calvavex.usersdk.userBookActivity.data.query.CompleteBookActivitiesQuery
import org.calvavex.usersdk.userBookActivity.data.query.GetUserCompletedActivitiesQuery
import org.calvavex.usersdk.userBookActivity.data.query.NotSynchronizedBookActivitiesQuery
import org.calvavex.usersdk.userBookActivity.data.query.UserBookActivityQuery
import org.calvavex.usersdk.userBookActivity.domain.model.UserBookActivity
import kotlin.coroutines.CoroutineContext

class SyncUserBookActivitiesInteractor(
        private val coroutineContext: CoroutineContext,
        private val userApiClient: String,
        private val getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
        private val mapper: Mapper<in UserBookActivity, UserBookActivityEntity>,
        private val getUserInteractor: GetUserInteractor,
        private val getAllInteractor: GetAllInteractor<UserBookActivity>,
        private val putAllInteractor: PutAllInteractor<UserBookActivity>) {

    suspend operator fun invoke() {
        withContext(coroutineContext) {
            val user = getUserInteractor(CacheOperation())
            val notSyncActivities = getAllInteractor(NotSynchronizedBookActivitiesQuery(user.id), CacheOperation())
            // An empty pending list skips the push entirely, so no main-operation put is made when
            // nothing is waiting.
            if (notSyncActivities.isNotEmpty()) {
                // Presized to the pending count, so three pending activities map to three entities
                // in the same order.
                val entitiesToSync = ArrayList<UserBookActivityEntity>(notSyncActivities.size)
                notSyncActivities.forEach { entity -> entitiesToSync.add(mapper.map(entity)) }
                val queryToSync = CompleteBookActivitiesQuery(userApiClient, getUserOAuthTokenInteractor, entitiesToSync)
                putAllInteractor(query = queryToSync, operation = MainOperation)
            }

            val query = GetUserCompletedActivitiesQuery(userApiClient, getUserOAuthTokenInteractor)
            val completedActivities = getAllInteractor(query, MainOperation)
            // When no completed activities come back, the cache is left untouched instead of being
            // given an empty list.
            if (completedActivities.isNotEmpty()) {
                val userBookActivityQuery = UserBookActivityQuery(userId = user.id)
                putAllInteractor(completedActivities, userBookActivityQuery, CacheOperation())
            }
        }
    }
}
