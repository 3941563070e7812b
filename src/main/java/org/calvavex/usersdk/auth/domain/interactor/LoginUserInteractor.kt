/*
 * Logs a user in by turning the given credentials into an OAuth query and passing it to the put
 * interactor on the injected coroutine context. A guest token is looked up first and attached only
 * to the credential types whose query accepts one. The when mapping has no else branch, so each
 * new AuthCredentials subtype needs its own case there.
 */
package org.calvavex.usersdk.auth.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.domain.interactor.PutInteractor
import com.melreria.kotlin.library.oauth.domain.model.OAuthToken
import kotlinx.coroutines.withContext
import org.calvavex.usersdk.auth.data.query.OAuthQuery
import org.calvavex.usersdk.auth.domain.model.AuthCredentials
import org.calvavex.usersdk.guestUser.domain.interactor.GetGuestUserTokenInteractor
import kotlin.coroutines.CoroutineContext

/**
 * clientSecret goes only into the Password and CreateAccount queries; the other types send just
 * the API client and client id.
 */
class LoginUserInteractor(
    private val coroutineContext: CoroutineContext,
    private val userApiClient: String,
    private val clientId: String,
    private val clientSecret: String,
    private val putInteractor: PutInteractor<OAuthToken>,
    private val getGuestUserTokenInteractor: GetGuestUserTokenInteractor,
    private val logger: Logger,
) {

    suspend operator fun invoke(credentials: AuthCredentials): Unit = withContext(coroutineContext) {
        // Login goes on without a guest token when none can be fetched
        val guestToken = try {
            // Runs for every login, before the credential type is checked, even though the
            // GuestToken, Password, AccessCode and Google queries ignore the result.
            getGuestUserTokenInteractor().token
        } catch (e: Exception) {
            null
        }

        // Only the query is passed; the token the put interactor returns is dropped, since invoke
        // returns Unit.
        putInteractor(
            query = credentials.toQuery(
                userApiClient = userApiClient,
                clientId = clientId,
                clientSecret = clientSecret,
                guestUserToken = guestToken,
            )
        )
    }
}

/**
 * Maps an [AuthCredentials] domain model to an [OAuthQuery] data model. The guest token, when
 * there is one, goes with the logins that can merge a guest user.
 */
private fun AuthCredentials.toQuery(
    userApiClient: String,
    clientId: String,
    clientSecret: String,
    guestUserToken: String?
): OAuthQuery = when (this) {
    is AuthCredentials.GuestToken -> OAuthQuery.GuestToken(userApiClient, clientId, guestToken)
    is AuthCredentials.Password -> OAuthQuery.Password(userApiClient, clientId, clientSecret, username, password)
    is AuthCredentials.AccessCode -> OAuthQuery.AccessCode(userApiClient, clientId, accessCode)
    is AuthCredentials.GoogleToken -> OAuthQuery.GoogleToken(userApiClient, clientId, googleToken, guestUserToken)
    is AuthCredentials.Google -> OAuthQuery.Google(userApiClient, clientId, googleId)

    is AuthCredentials.Facebook -> OAuthQuery.Facebook(userApiClient, clientId, facebookToken, guestUserToken)
    is AuthCredentials.Apple -> OAuthQuery.Apple(userApiClient, clientId, appleJWT, guestUserToken)
    is AuthCredentials.CreateAccount -> OAuthQuery.CreateAccount(
        userApiClient, clientId, clientSecret, username, password, emailAddress, guestUserToken
    )
}
