/*
 * Removes the user's current unlock. It reads the cached user, sends a delete request when the
 * current unlock has an id, and then clears currentUnlockCode on the cached user and saves it. All
 * work runs in the injected coroutine context. The cache is updated only after the request
 * returns, so a request that throws leaves the stored user unchanged.
 */
package org.calvavex.usersdk.userUnlocks.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.DeleteInteractor
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.SaveUserInteractor
import org.calvavex.usersdk.userUnlocks.data.query.DeleteUnlockQuery
import kotlin.coroutines.CoroutineContext

class DeleteUserUnlockInteractor(
    private val coroutineContext: CoroutineContext,
    private val userApiClient: String,
    private val getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
    private val deleteInteractor: DeleteInteractor,
    private val saveUserInteractor: SaveUserInteractor,
    private val getUserInteractor: GetUserInteractor,
    private val logger: Logger
) {

    private val TAG = "DeleteUserUnlockInteractor"

    suspend operator fun invoke() {
        return withContext(coroutineContext) {
            val currentUnlock = getUserInteractor(CacheOperation()).currentUnlockCode
            // With no current unlock there is nothing to delete or clear. return@withContext
            // leaves only the block, and invoke returns normally.
            if (currentUnlock == null) {
                logger.w(TAG, "No current unlock to delete")
                return@withContext
            }
            when (val id = currentUnlock.id) {
                // A null id skips the network call but still falls through, so the cached unlock
                // is cleared below anyway.
                null -> logger.w(TAG, "Unlock id should not be null")
                else -> DeleteUnlockQuery(
                    userApiClient = userApiClient,
                    getUserOAuthTokenInteractor = getUserOAuthTokenInteractor,
                    unlockId = id.toString()
                ).let { deleteInteractor(it) }
            }
            updateStoredUser()
        }
    }

    /**
     * Reads the cached user again rather than reusing the earlier read, then saves a copy with
     * currentUnlockCode set to null. Any exception from reading or saving is swallowed, so invoke
     * completes even when the cache cannot be updated.
     */
    private suspend fun updateStoredUser() {
        try {
            val user = getUserInteractor(CacheOperation())
            user.copy(currentUnlockCode = null).also { saveUserInteractor(it) }
        } catch (error: Exception) {
            // Do nothing
        }
    }
}
