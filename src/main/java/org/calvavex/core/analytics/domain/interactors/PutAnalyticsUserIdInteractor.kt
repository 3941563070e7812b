/*
 * Stores a new user id in the analytics user info. It reads the current model, copies it with only
 * the id changed, and writes it back through the injected put interactor. The whole read and write
 * run on the injected coroutine context.
 */
package org.calvavex.core.analytics.domain.interactors

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.withContext
import org.calvavex.core.analytics.data.query.UserInfoAnalyticsModelQuery
import org.calvavex.core.analytics.domain.model.UserInfoAnalyticsModel
import kotlin.coroutines.CoroutineContext

class PutAnalyticsUserIdInteractor(
    private val coroutineContext: CoroutineContext,
    private val getUserInfoAnalyticsInteractor: GetUserInfoAnalyticsInteractor,
    private val putUserInfoAnalyticsInteractor: PutInteractor<UserInfoAnalyticsModel>
) {

    suspend operator fun invoke(userId: String): Unit = withContext(coroutineContext) {
        // This is a read-modify-write, so every other field of the stored model is carried over
        // unchanged.
        val userInfo = getUserInfoAnalyticsInteractor().copy(userId = userId)
        val query = UserInfoAnalyticsModelQuery()
        val operation = CacheOperation()
        // The empty query and the cache operation decide where the put interactor writes the
        // model.
        putUserInfoAnalyticsInteractor(userInfo, query, operation)
    }

}
