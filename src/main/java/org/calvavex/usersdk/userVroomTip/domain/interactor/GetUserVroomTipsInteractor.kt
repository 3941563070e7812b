/*
 * Reads the current user's tips from the cache only: the user is loaded from the cache first, and
 * its profile id scopes the tip query, all on the injected coroutine context.
 */
package org.calvavex.usersdk.userVroomTip.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userVroomTip.data.query.UserVroomTipsQuery
import org.calvavex.usersdk.userVroomTip.domain.model.UserVroomTip
import kotlin.coroutines.CoroutineContext

class GetUserVroomTipsInteractor(private val coroutineContext: CoroutineContext,
                                 private val getUserInteractor: GetUserInteractor,
                                 private val getUserVroomTipsInteractor: GetAllInteractor<UserVroomTip>) {
    suspend operator fun invoke(): List<UserVroomTip> = withContext(coroutineContext) {
        // Both reads use CacheOperation, so nothing here contacts the network, and any exception
        // from either call reaches the caller.
        val user = getUserInteractor.invoke(CacheOperation())
        getUserVroomTipsInteractor.invoke(query = UserVroomTipsQuery(user.profileId), operation = CacheOperation())
    }
}
