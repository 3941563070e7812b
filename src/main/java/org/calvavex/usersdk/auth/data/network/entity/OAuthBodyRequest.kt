/*
 * Defines the request bodies sent to an OAuth-style token endpoint as one sealed, serializable
 * hierarchy. The base class holds the shared grant_type field, and each subclass passes its grant
 * type to the base constructor. Each subclass adds its own credential fields. Fields are
 * serialized under their @SerialName key, or under the property name when no key is given.
 */
package org.calvavex.usersdk.auth.data.network.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed class OAuthBodyRequest(
    @SerialName("grant_type") private val grantType: String? = null
) {

    /**
     * Sends the fixed grant type "client_credentials", so the app authenticates with only its own
     * id and secret.
     */
    @Serializable
    class ClientCredentials(
        @SerialName("client_id") private val clientId: String,
        @SerialName("client_secret") private val clientSecret: String
    ) : OAuthBodyRequest("client_credentials")

    @Serializable
    class Password(
        @SerialName("client_id") private val clientId: String,
        @SerialName("client_secret") private val clientSecret: String,
        private val username: String,
        private val password: String
    ) : OAuthBodyRequest("password")

    @Serializable
    class CreateAccount(
        @SerialName("client_id") private val clientId: String,
        @SerialName("client_secret") private val clientSecret: String,
        private val username: String,
        private val password: String,
        @SerialName("email") private val emailAddress: String,
        private val guestToken: String?
    ) : OAuthBodyRequest(clientId)

    /**
     * Passes no argument to the base class, so grant_type keeps its null default.
     */
    @Serializable
    class AccessCode(
        @SerialName("client_id") private val clientId: String,
        private val accessCode: String
    ) : OAuthBodyRequest()

    @Serializable
    class GuestToken(
        @SerialName("client_id") private val clientId: String,
        private val guestToken: String
    ) : OAuthBodyRequest()

    @Serializable
    class Google(
        @SerialName("client_id") private val clientId: String,
        @SerialName("google_id") private val googleId: String
    ) : OAuthBodyRequest(clientId)

    @Serializable
    class GoogleToken(
        @SerialName("client_id") private val clientId: String,
        @SerialName("id_token") private val googleToken: String,
        private val guestToken: String?
    ) : OAuthBodyRequest(clientId)

    /**
     * Sends the fixed grant type "refresh_token" to exchange a refresh token, together with the
     * client id and secret.
     */
    @Serializable
    class RefreshToken(
        @SerialName("client_id") private val clientId: String,
        @SerialName("client_secret") private val clientSecret: String,
        @SerialName("refresh_token") private val refreshToken: String
    ) : OAuthBodyRequest("refresh_token")

    @Serializable
    class Facebook(
        @SerialName("client_id") private val clientId: String,
        @SerialName("id_token") private val facebookToken: String,
        private val guestToken: String?
    ) : OAuthBodyRequest()

    @Serializable
    class Apple(
        @SerialName("id_token") private val appleJWT: String,
        @SerialName("client_id") private val clientId: String,
        private val guestToken: String?
    ) : OAuthBodyRequest(clientId)
}
