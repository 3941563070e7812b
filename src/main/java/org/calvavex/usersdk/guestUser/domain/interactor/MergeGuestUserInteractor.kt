/*
 * Merges a guest account into a registered user. On the given dispatcher, it builds a merge query
 * from the API client string, the user token interactor, the guest token and the user's id, then
 * hands the query to the put interactor, whose result becomes the call's result.
 */
package org.calvavex.usersdk.guestUser.domain.interactor

import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.domain.interactor.PutInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.auth.domain.interactor.GetUserOAuthTokenInteractor
import org.calvavex.usersdk.guestUser.data.query.MergeGuestUserQuery
import org.calvavex.usersdk.guestUser.domain.model.GuestUserToken
import org.calvavex.usersdk.guestUser.domain.model.MergedGuestUser
import org.calvavex.usersdk.user.domain.model.User

class MergeGuestUserInteractor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val userApiClient: String,
    private val getUserOAuthTokenInteractor: GetUserOAuthTokenInteractor,
    private val putInteractor: PutInteractor<MergedGuestUser>
) {
    suspend operator fun invoke(guestUserToken: GuestUserToken, user: User) = withContext(coroutineDispatcher) {
        val query = MergeGuestUserQuery(userApiClient, getUserOAuthTokenInteractor, guestUserToken.token, user.id)
        // The value argument is null, so everything the request needs travels inside the query.
        putInteractor.invoke(null, query, MainOperation)
    }
}
