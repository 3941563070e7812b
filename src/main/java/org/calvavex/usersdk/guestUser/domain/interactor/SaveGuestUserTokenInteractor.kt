/*
 * Stores a guest user's token on the given dispatcher. It passes the token as the value of a put,
 * together with the fixed token query and a new CacheOperation.
 */
package org.calvavex.usersdk.guestUser.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.guestUser.data.query.GuestUserTokenQuery
import org.calvavex.usersdk.guestUser.domain.model.GuestUserToken

class SaveGuestUserTokenInteractor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val putGuestUserInteractor: PutInteractor<GuestUserToken>
) {
    suspend operator fun invoke(guestUserToken: GuestUserToken) = withContext(coroutineDispatcher) {
        // GuestUserTokenQuery is referenced, not constructed, so every save passes the same query
        // instance.
        putGuestUserInteractor.invoke(value = guestUserToken, query = GuestUserTokenQuery, operation = CacheOperation())
    }
}
