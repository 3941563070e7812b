/*
 * Writes a user to the cache layer on the injected coroutine context and returns whatever the put
 * interactor returns.
 */
package org.calvavex.usersdk.user.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.user.data.query.SaveUserQuery
import org.calvavex.usersdk.user.domain.model.User
import kotlin.coroutines.CoroutineContext

class SaveUserInteractor(private val coroutineContext: CoroutineContext,
                         private val putInteractor: PutInteractor<User>,
                         private val logger: Logger) {

    /**
     * Using SaveUserQuery with a CacheOperation keeps this write local.
     * SaveUserCategoriesInteractor and UpdateUserAvatarInteractor call it after their own network
     * put.
     */
    suspend operator fun invoke(user: User) = withContext(coroutineContext) {
        val query = SaveUserQuery
        val operation = CacheOperation()
        putInteractor(user, query, operation)
    }
}
