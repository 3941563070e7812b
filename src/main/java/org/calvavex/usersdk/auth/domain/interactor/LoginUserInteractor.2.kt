package org.calvavex.usersdk.auth.domain.interactor

import org.calvavex.usersdk.auth.data.query.OAuthQuery
import org.calvavex.usersdk.auth.domain.model.AuthCredentials

/**
 * Maps an [AuthCredentials] domain model to an [OAuthQuery] data model.
 */
private fun AuthCredentials.toQuery(
    clientId: String,
    clientSecret: String,
    grantType: String,
    deviceId: String
): OAuthQuery = when (this) {
    is AuthCredentials.GuestToken -> OAuthQuery.GuestToken(clientId, clientSecret, guestToken)
    is AuthCredentials.Password -> OAuthQuery.Password(clientId, clientSecret, grantType, username, password)
    is AuthCredentials.AccessCode -> OAuthQuery.AccessCode(clientId, clientSecret, accessCode)
    is AuthCredentials.GoogleToken -> OAuthQuery.GoogleToken(clientId, clientSecret, googleToken, deviceId)
    is AuthCredentials.Google -> OAuthQuery.Google(clientId, clientSecret, googleId)

    is AuthCredentials.Facebook -> OAuthQuery.Facebook(clientId, clientSecret, facebookToken, deviceId)
    is AuthCredentials.Apple -> OAuthQuery.Apple(clientId, clientSecret, appleJWT, deviceId)
    is AuthCredentials.CreateAccount -> OAuthQuery.CreateAccount(
        clientId, clientSecret, grantType, username, password, emailAddress, deviceId
    )
}
