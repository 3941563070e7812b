/*
 * Changes the user's avatar on the server, then records the same avatar id on the cached user. The
 * network put comes first. The cached user is read afterwards, copied with the new avatarId and
 * saved through SaveUserInteractor, and the call returns Unit.
 */
package org.calvavex.usersdk.user.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.user.data.network.body.UpdateAvatarNetworkBody
import org.calvavex.usersdk.user.data.query.UpdateAvatarQuery
import org.calvavex.usersdk.user.domain.model.User
import kotlin.coroutines.CoroutineContext

class UpdateUserAvatarInteractor(private val coroutineContext: CoroutineContext,
                                 private val userApiClient: String,
                                 private val getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
                                 private val putInteractor: PutInteractor<Unit>,
                                 private val getUserInteractor: GetUserInteractor,
                                 private val saveUserInteractor: SaveUserInteractor,
                                 private val logger: Logger) {

    suspend operator fun invoke(avatarId: String): Unit = withContext(coroutineContext) {
        val networkBody = UpdateAvatarNetworkBody(avatarId = avatarId)
        val query = UpdateAvatarQuery(userApiClient, getUserOAuthTokenInteractor, networkBody)
        // The value is null because the avatar id travels in UpdateAvatarNetworkBody, and the Unit
        // result is dropped.
        putInteractor(null, query)

        // If the put above throws, execution stops before this line and the cache keeps the old
        // avatar.
        val user = getUserInteractor(CacheOperation())
        saveUserInteractor(user.copy(avatarId = avatarId))
    }
}
