/*
 * Sends an unlock to the server for the current user and device, then stores the server's returned
 * unlock as the cached user's current unlock code. invoke runs every step on the injected
 * coroutine context in a fixed order: it loads the user, gets the device id, stamps both onto the
 * unlock, maps it to an entity, sends it as a query through the put interactor and finally updates
 * the cache. Errors before the cache step propagate to the caller. Errors in the cache step are
 * swallowed.
 */
package org.calvavex.usersdk.userUnlocks.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainSyncOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.common.device.domain.interactor.GetDeviceIdInteractor
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.SaveUserInteractor
import org.calvavex.usersdk.user.domain.model.User
import org.calvavex.usersdk.userUnlocks.data.entity.UnlockEntity
import org.calvavex.usersdk.userUnlocks.data.query.UpdateCurrentUnlockQuery
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock

class UpdateUserUnlockCodeInteractor(private val coroutineContext: CoroutineContext,
                                       private val userApiClient: String,
                                       private val getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                                       private val putInteractor: PutInteractor<Unlock>,
                                       private val saveUserInteractor: SaveUserInteractor,
                                       private val getUserInteractor: GetUserInteractor,
                                       private val mapper: Mapper<in Unlock, UnlockEntity>,
                                       private val getDeviceIdInteractor: GetDeviceIdInteractor,
                                       private val logger: Logger) {

    /**
     * Reads the cached user, replaces only currentUnlockCode and saves it. The empty let turns the
     * save result into Unit. Any Exception is caught, so a cache miss or failed save never fails
     * the whole update.
     */
    private suspend fun updateStoredUser(unlock: Unlock): Unit = try {
        val user: User = getUserInteractor.invoke(CacheOperation())
        val updatedUser = user.copy(currentUnlockCode = unlock)
        saveUserInteractor.invoke(updatedUser).let { }
    } catch (e: Exception) {
        // Failing to update the cached user is ignored
    }

    suspend operator fun invoke(unlock: Unlock) {
        withContext(coroutineContext) {
            val user = getUserInteractor.invoke(MainSyncOperation)
            val deviceId = getDeviceIdInteractor.invoke()
            // Only userId and deviceId are overwritten, and type, value, id and the project and
            // site codes pass through. A factory-built unlock with userId "" therefore leaves here
            // carrying the loaded user's id.
            val unlockWithUserId = unlock.copy(userId = user.id, deviceId = deviceId)

            val query = UpdateCurrentUnlockQuery(
                    userApiClient,
                    getUserOAuthTokenInteractor,
                    mapper.map(unlockWithUserId))
            // The unlock returned by the put, not the locally built one, is what gets cached.
            val updatedUnlock = putInteractor.invoke(null, query)
            updateStoredUser(updatedUnlock)
        }
    }
}
