/*
 * Default user token getter: switches to the injected coroutine context and fetches the token
 * through the get interactor with the UserToken query, the same query the delete interactor
 * removes.
 */
package org.calvavex.usersdk.auth.domain.interactor

import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.library.oauth.domain.model.OAuthToken
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.auth.data.query.OAuthQuery
import kotlin.coroutines.CoroutineContext

class GetUserOAuthTokenDefaultInteractor(
    private val coroutineContext: CoroutineContext,
    private val getToken: GetInteractor<OAuthToken>
) : GetUserOAuthTokenInteractor {

    override suspend operator fun invoke(): OAuthToken = withContext(coroutineContext) {
        getToken(query = OAuthQuery.UserToken)
    }
}
