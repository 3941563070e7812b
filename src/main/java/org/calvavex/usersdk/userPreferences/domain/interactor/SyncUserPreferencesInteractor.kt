/*
 * Synchronizes a user's preferences on the injected context in two independent phases. First it
 * runs a full get from the main source with a main-sync operation. Then it pushes to the main
 * source every cached item that the not-sync query returns. Each phase catches its own exceptions,
 * so an error in the first phase never stops the second, and neither phase lets an exception
 * escape invoke. Nothing meaningful is returned.
 */
package org.calvavex.usersdk.userPreferences.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.data.operation.MainSyncOperation
import com.melreria.kotlin.domain.interactor.GetAllInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.error.DataNotFoundException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

import org.calvavex.usersdk.userPreferences.domain.model.UserPreferences
import org.calvavex.usersdk.userPreferences.domain.query.UserPreferencesQuery

class SyncUserPreferencesInteractor(private val coroutineContext: CoroutineContext,
                                             private val getAllUserPreferences: GetAllInteractor<UserPreferences>,
                                             private val putUserPreferences: PutInteractor<UserPreferences>,
                                             private val logger: Logger) {
    suspend operator fun invoke(userId: String) = withContext(coroutineContext) {
        logger.d(TAG, "Start userPreferences sync")

        // Get all userPreferences sync against the backend related with an user.
        run {
            try {
                // The returned list is not used here. A DataNotFoundException is treated as normal
                // and skipped without logging, while any other exception is logged.
                getAllUserPreferences(UserPreferencesQuery.GetAll(userId), MainSyncOperation)
            } catch (dataNotFoundException: DataNotFoundException) {
            } catch (ex: Exception) {
                logger.e(TAG, "Error during sync ${ex.stackTraceToString()}")
            }
        }
        logger.d(TAG, "Finish userPreferences sync with the backend")

        // Check if there are not sync userPreferences and sync against the backend.
        run {
            logger.d(TAG, "Check if there are not sync userPreferences")
            try {
                // This step reads only from the cache, so it still runs when the backend call in
                // the first phase failed.
                val userPreferencesToSync = getAllUserPreferences(UserPreferencesQuery.GetAllNotSync(userId), CacheOperation())
                if (userPreferencesToSync.isEmpty()) return@run

                logger.d(TAG, "There are userPreferences not sync")
                // Items are pushed one by one inside the same try, so if one put throws, the
                // remaining items are not attempted in this call.
                userPreferencesToSync.forEach { userPreferencesToSyncItem ->
                    putUserPreferences(
                            value = userPreferencesToSyncItem,
                            query = UserPreferencesQuery.Put(userId, userPreferencesToSyncItem),
                            operation = MainOperation)
                }
            } catch (dataNotFoundException: DataNotFoundException) {
                return@run
            } catch (ex: Exception) {
                logger.e(TAG, "Error during sync ${ex.stackTraceToString()}")
            }
        }
    }

    companion object {
        private const val TAG = "SyncUserPreferencesInteractor"
    }
}
