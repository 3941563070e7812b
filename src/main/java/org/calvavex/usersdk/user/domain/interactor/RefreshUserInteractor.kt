/*
 * Fetches the user again with MainOperation and saves it, but only when GetUserTypeInteractor
 * reports that a user exists. It returns Unit in both cases.
 */
package org.calvavex.usersdk.user.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.MainOperation
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.user.domain.model.UserType
import kotlin.coroutines.CoroutineContext

class RefreshUserInteractor constructor(
        private val coroutineContext: CoroutineContext,
        private val getUserInteractor: GetUserInteractor,
        private val saveUserInteractor: SaveUserInteractor,
        private val getUserTypeInteractor: GetUserTypeInteractor,
        private val logger: Logger
) {

    suspend operator fun invoke() = withContext(coroutineContext) {
        // With UserType.NONE there is no user to refresh, so no fetch or save is attempted.
        if (getUserTypeInteractor() == UserType.NONE) return@withContext
        else {
            val result = getUserInteractor(MainOperation)
            // The value returned by the save is discarded.
            saveUserInteractor(result)
            return@withContext
        }
    }
}
