/*
 * Works out which kind of user is present. It first fetches the user with a CacheOperation and
 * then checks for a guest token. A DataNotFoundException from either call is caught and turned
 * into UserType.NONE.
 */
package org.calvavex.usersdk.user.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.error.DataNotFoundException
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.guestUser.domain.interactor.HasGuestUserTokenInteractor
import org.calvavex.usersdk.user.domain.model.UserType
import kotlin.coroutines.CoroutineContext

class GetUserTypeInteractor constructor(
        private val coroutineContext: CoroutineContext,
        private val getUserInteractor: GetUserInteractor,
        private val hasGuestUserTokenInteractor: HasGuestUserTokenInteractor,
        private val logger: Logger
) {

    private val TAG = "GetUserTypeInteractor"

    suspend operator fun invoke(): UserType = withContext(coroutineContext) {
        try {
            // The returned user is discarded. This call matters only for whether it throws
            // DataNotFoundException.
            getUserInteractor(CacheOperation())
            val hasGuestToken = hasGuestUserTokenInteractor()
            // A guest token marks the user as GUEST, and its absence as REGISTERED.
            if (hasGuestToken) UserType.GUEST else UserType.REGISTERED
        } catch (e: DataNotFoundException) {
            logger.d(TAG, "There isn't a user")
            UserType.NONE
        }
    }
}
