/*
 * Runs one full synchronization pass for the current user and returns SUCCESS or FAILURE instead
 * of throwing. With no user, it cancels the scheduled sync jobs and stops. Otherwise it first
 * pushes cached user books that are not yet on the server. Then it refreshes the user and all user
 * books through the main sync operation, and finally syncs book activities and preferences. The
 * push comes before the fetch, so pending local books reach the server before server copies are
 * fetched.
 */
package org.calvavex.core.sync.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainSyncOperation
import com.melreria.kotlin.error.DataNotFoundException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.WorldreaderSyncJobs
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserTypeInteractor
import org.calvavex.usersdk.user.domain.model.User
import org.calvavex.usersdk.user.domain.model.UserType
import org.calvavex.usersdk.userBook.domain.interactor.GetAllUserBookInteractor
import org.calvavex.usersdk.userBook.domain.interactor.PutAllUserBooksInteractor
import org.calvavex.usersdk.userBook.domain.model.UserBook
import org.calvavex.usersdk.userBook.domain.query.UserBookQuery
import org.calvavex.usersdk.userBookActivity.domain.interactor.SyncUserBookActivitiesInteractor
import org.calvavex.usersdk.userPreferences.domain.interactor.SyncUserPreferencesInteractor

class SyncInteractor(
    private val coroutineContext: CoroutineContext,
    private val getUserInteractor: GetUserInteractor,
    private val getAllUserBookInteractor: GetAllUserBookInteractor,
    private val putAllUserBookInteractor: PutAllUserBooksInteractor,
    private val getUserTypeInteractor: GetUserTypeInteractor,
    private val syncUserPreferencesInteractor: SyncUserPreferencesInteractor,
    private val syncUserBookActivitiesInteractor: SyncUserBookActivitiesInteractor,
    private val worldreaderSyncJobs: WorldreaderSyncJobs,
    private val logger: Logger,
) {

    /**
     * Outcome returned by invoke, so callers branch on a value rather than catching exceptions.
     */
    enum class Result {
        SUCCESS,
        FAILURE
    }

    suspend operator fun invoke() = withContext(context = coroutineContext) {
        try {
            val userType = getUserTypeInteractor()
            logger.d(TAG, "Current user type: ${userType.name}")
            // NONE means there is nothing to sync, so the recurring jobs are cancelled and the
            // pass still counts as SUCCESS, not as an error.
            if (userType == UserType.NONE) {
                logger.d(TAG, "No user to synchronize")
                worldreaderSyncJobs.cancel()
                return@withContext Result.SUCCESS
            }

            // Reads the user from the cache only, so pending books can be pushed before any
            // network call for the user is made.
            val cachedUser = getUserInteractor.invoke(operation = CacheOperation())

            logger.d(TAG, "Getting all the UserBooks not synchronized")
            val userBooksNotSync = getLocalAllUserBookNotSyncOnServer(cachedUser)
            logger.d(TAG, "UserBooks not synchronized count: ${userBooksNotSync.size}")
            // Skips the network put when nothing is pending; the returned list is used only for
            // its count in the log.
            if (userBooksNotSync.isNotEmpty()) {
                logger.d(TAG, "Sending all the UserBooks not synchronized")
                val putAllUserBookInteractorResult = putAllUserBookInteractor.invoke(
                    userId = cachedUser.id,
                    userBookList = userBooksNotSync
                )
                logger.d(
                    tag = TAG,
                    message = "UserBooks responded by the network count: ${putAllUserBookInteractorResult.size}"
                )
                logger.d(TAG, "Finished user books synchronization process")
            } else {
                logger.d(TAG, "There aren't UserBooks to sync")
            }

            logger.d(TAG, "Getting/Saving the user from the network")
            // From here on, the id of the user returned by the main sync drives the remaining
            // queries, not the cached user's id.
            val user = getUserInteractor.invoke(operation = MainSyncOperation)

            logger.d(TAG, "Getting/Saving all the UserBooks from the server")
            val userBookQuery = UserBookQuery.GetAll(userId = user.id)
            getAllUserBookInteractor.invoke(query = userBookQuery, operation = MainSyncOperation)

            logger.d(TAG, "Synchronizing user book activities")
            syncUserBookActivitiesInteractor.invoke()

            logger.d(TAG, "Synchronizing user preferences")
            syncUserPreferencesInteractor(user.id)

            logger.d(TAG, "Completely finish the whole process")
            Result.SUCCESS
        } catch (exception: Exception) {
            logger.e(TAG, "Unexpected exception on SyncInteractor:\n ${exception.stackTraceToString()}")
            Result.FAILURE
        }
    }

    // No local data means there is nothing pending to sync
    private suspend fun getLocalAllUserBookNotSyncOnServer(user: User): List<UserBook> {
        // Only DataNotFoundException is mapped to an empty list, which makes invoke skip the push;
        // any other error propagates to invoke and fails the whole pass.
        return try {
            val getNotSyncBooksQuery = UserBookQuery.GetNotSyncBooks(userId = user.id)
            getAllUserBookInteractor(query = getNotSyncBooksQuery)
        } catch (dataNotFoundException: DataNotFoundException) {
            emptyList()
        }
    }

    companion object {
        /**
         * Tag attached to every log line written by invoke.
         */
        private const val TAG = "SyncInteractor"
    }
}
