/*
 * Records tips as completed for the cached user and then synchronizes them. Both overloads end in
 * the list version. It writes new tip records to the cache under the user's profile id and then
 * runs the sync interactor, so the call returns only after the sync finishes or throws.
 */
package org.calvavex.usersdk.userVroomTip.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.PutAllInteractor
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userVroomTip.data.query.UserVroomTipsQuery
import org.calvavex.usersdk.userVroomTip.domain.model.UserVroomTip
import kotlin.coroutines.CoroutineContext

class MarkUserVroomTipsAsCompletedInteractor(private val coroutineContext: CoroutineContext,
                                             private val getUserInteractor: GetUserInteractor,
                                             private val markVroomTipAsCompletedInteractor: PutAllInteractor<UserVroomTip>,
                                             private val syncUserVroomTipsInteractor: SyncUserVroomTipsInteractor) {
    /**
     * A single id is wrapped in a one-element list; switching to the same context again inside the
     * list overload has no further effect.
     */
    suspend operator fun invoke(vroomTipId: Int) = withContext(coroutineContext) {
        invoke(listOf(vroomTipId))
    }

    suspend operator fun invoke(vroomTipIds: List<Int>) = withContext(coroutineContext) {
        val user = getUserInteractor.invoke(CacheOperation())
        // Each id becomes a new tip for the cached user's profile with its flag set to false;
        // duplicate ids are passed through unchanged.
        val vroomTips = vroomTipIds.map { vroomTipId -> UserVroomTip(user.profileId, vroomTipId, false) }
        markVroomTipAsCompletedInteractor.invoke(values = vroomTips, query = UserVroomTipsQuery(user.profileId), operation = CacheOperation())
        // Any failure of the sync, including network errors from its fetch, reaches the caller
        // even though the cache write above has already happened.
        syncUserVroomTipsInteractor.invoke()
    }
}
