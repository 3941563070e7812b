/*
 * Deletes the stored user data by handing an all-objects query and a cache operation to a generic
 * delete interactor, after switching to the injected coroutine context.
 */
package org.calvavex.usersdk.user.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.query.AllObjectsQuery
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class DeleteUserInteractor(
    private val coroutineContext: CoroutineContext,
    private val deleteInteractor: DeleteInteractor,
    private val logger: Logger
) {
    suspend operator fun invoke(): Unit = withContext(context = coroutineContext) {
        // No user id is taken, because the query selects all objects rather than one user.
        val query = AllObjectsQuery()
        val operation = CacheOperation()
        deleteInteractor(query, operation)
    }
}
