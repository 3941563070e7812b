/*
 * Synchronizes the cached user's tips with the remote API in two phases. First it reads cached
 * tips that match the not-synchronized query, maps them to entities and pushes them through a
 * query carrying the API client string and the token interactor. Then it always fetches the
 * completed tips from the API and writes them into the cache under the user's profile id, flagged
 * as synchronized. Only DataNotFoundException from the push phase is absorbed; any other failure,
 * and every failure of the fetch phase, reaches the caller.
 */
package org.calvavex.usersdk.userVroomTip.domain.interactor

import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import com.melreria.kotlin.domain.interactor.PutAllInteractor
import com.melreria.kotlin.error.DataNotFoundException
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.userVroomTip.data.entity.UserVroomTipEntity
import org.calvavex.usersdk.userVroomTip.data.query.CompleteVroomTipsQuery
import org.calvavex.usersdk.userVroomTip.data.query.GetCompletedUserVroomTipsQuery
import org.calvavex.usersdk.userVroomTip.data.query.NotSynchronizedVroomTipsQuery
import org.calvavex.usersdk.userVroomTip.data.query.UserVroomTipsQuery
import org.calvavex.usersdk.userVroomTip.domain.model.UserVroomTip
import kotlin.coroutines.CoroutineContext

class SyncUserVroomTipsInteractor(private val coroutineContext: CoroutineContext,
                                  private val userApiClient: String,
                                  private val getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                                  private val mapper: Mapper<in UserVroomTip, UserVroomTipEntity>,
                                  private val getUserInteractor: GetUserInteractor,
                                  private val getAllUserVroomTipsInteractor: GetAllInteractor<UserVroomTip>,
                                  private val putAllUserVroomTipsInteractor: PutAllInteractor<UserVroomTip>) {
    suspend operator fun invoke() = withContext(coroutineContext) {
        // The user is read before the try, so a failure here aborts both phases.
        val user = getUserInteractor.invoke(CacheOperation())

        try {
            val vroomTipsToSync = getAllUserVroomTipsInteractor.invoke(query = NotSynchronizedVroomTipsQuery(user.profileId), operation = CacheOperation())
            // An empty cached list skips the push, so no request is built when nothing is pending.
            if (!vroomTipsToSync.isEmpty()) {
                val mappedTips = vroomTipsToSync.map {
                    mapper.map(it)
                }
                val query = CompleteVroomTipsQuery(userApiClient, getUserOAuthTokenInteractor, mappedTips)
                // No values argument is passed: the mapped tips travel inside the query, and
                // MainOperation sends the write to the main source instead of the cache. The
                // pushed tips are not re-flagged here, so the cache changes only through the fetch
                // below.
                putAllUserVroomTipsInteractor.invoke(query = query, operation = MainOperation)
            }
        } catch (exception: DataNotFoundException) {
            // Do Nothing if not data found to synchronize
        }

        // Always fetch from api to ensure updated sync
        val userVroomTipsFromApi = getAllUserVroomTipsInteractor.invoke(query = GetCompletedUserVroomTipsQuery(userApiClient, getUserOAuthTokenInteractor), operation = MainOperation)
        // An empty response leaves the cache untouched, so this step never clears tips that are
        // already cached.
        if (!userVroomTipsFromApi.isEmpty()) {
            // Every tip from the completed-tips endpoint is cached as synchronized, whatever flag
            // it arrived with.
            val userVroomTipsFromApiMapped = userVroomTipsFromApi.map { vroomTip ->
                vroomTip.copy(isSynchronized = true)
            }
            // The profile-scoped query matches the one GetUserVroomTipsInteractor reads with, so
            // the fetched tips become visible to it.
            putAllUserVroomTipsInteractor.invoke(values = userVroomTipsFromApiMapped, query = UserVroomTipsQuery(user.profileId), operation = CacheOperation())
        }
    }
}
