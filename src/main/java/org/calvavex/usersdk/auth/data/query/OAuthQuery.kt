/*
 * Defines the user API login and token requests as a closed set of queries. Each subclass builds
 * its own OAuthBodyRequest as a JSON POST body and fixes the endpoint path. It hands both to
 * UserApiQuery with a client key that defaults to "worldreader". Several login flows accept an
 * optional guest token, which is sent in the body as given. UserToken stands apart: it is a plain
 * KeyQuery keyed by that same string, not a network request.
 */
package org.calvavex.usersdk.auth.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery
import com.melreria.kotlin.data.query.KeyQuery
import org.calvavex.usersdk.auth.data.network.entity.OAuthBodyRequest
import org.calvavex.usersdk.common.data.query.UserApiQuery

/**
 * Every subclass leaves clientKey at its default except ClientCredentials. Subclasses never pass
 * urlParams or headers, so UserApiQuery's defaults apply to them.
 */
sealed class OAuthQuery(
    userApiClient: String,
    method: NetworkQuery.Method,
    path: String,
    clientKey: String = "worldreader",
) : UserApiQuery(userApiClient, method, path, clientKey = clientKey) {

    /**
     * UserToken is not an OAuthQuery subclass, so it has no method, path or API client, only its
     * key.
     */
    object UserToken : KeyQuery("worldreader")

    class GuestToken(
        userApiClient: String,
        clientId: String,
        guestToken: String,
    ) : OAuthQuery(
        userApiClient,
        method = Method.Post.json(OAuthBodyRequest.GuestToken(clientId, guestToken)),
        path = "guest/login"
    )

    /**
     * A null guestToken is passed into the request body as is.
     */
    class Facebook(
        userApiClient: String,
        clientId: String,
        facebookToken: String,
        guestToken: String?,
    ) : OAuthQuery(
        userApiClient,
        method = Method.Post.json(OAuthBodyRequest.Facebook(clientId, facebookToken, guestToken)),
        path = "facebook/login-token"
    )

    class GoogleToken(
        userApiClient: String,
        clientId: String,
        googleToken: String,
        guestToken: String?,
    ) : OAuthQuery(
        userApiClient,
        method = Method.Post.json(OAuthBodyRequest.GoogleToken(clientId, googleToken, guestToken)),
        path = "google/login-token"
    )

    /**
     * Posts a Google account id rather than a Google token, to a different path from GoogleToken,
     * and accepts no guest token.
     */
    class Google(
        userApiClient: String,
        clientId: String,
        googleId: String,
    ) : OAuthQuery(
        userApiClient,
        method = Method.Post.json(OAuthBodyRequest.Google(clientId, googleId)),
        path = "google/login"
    )

    /**
     * The body takes appleJWT before clientId, the reverse order of the other provider bodies.
     */
    class Apple(
        userApiClient: String,
        clientId: String,
        appleJWT: String,
        guestToken: String?,
    ) : OAuthQuery(
        userApiClient,
        method = Method.Post.json(OAuthBodyRequest.Apple(appleJWT, clientId, guestToken)),
        path = "apple/login-token"
    )

    /**
     * guestToken may be null and goes into the body unchanged.
     */
    class CreateAccount(
        userApiClient: String,
        clientId: String,
        clientSecret: String,
        username: String,
        password: String,
        emailAddress: String,
        guestToken: String?,
    ) : OAuthQuery(
        userApiClient,
        method = Method.Post.json(
            OAuthBodyRequest.CreateAccount(clientId, clientSecret, username, password, emailAddress, guestToken)
        ),
        path = "username"
    )

    class AccessCode(
        userApiClient: String,
        clientId: String,
        accessCode: String,
    ) : OAuthQuery(
        userApiClient,
        method = Method.Post.json(OAuthBodyRequest.AccessCode(clientId, accessCode)),
        path = "accesscode/login"
    )

    /**
     * Password, ClientCredentials and RefreshToken all post to oauth2/token. They differ only in
     * the body, and ClientCredentials also in its client key.
     */
    class Password(
        userApiClient: String,
        clientId: String,
        clientSecret: String,
        username: String,
        password: String,
    ) : OAuthQuery(
        userApiClient,
        method = Method.Post.json(OAuthBodyRequest.Password(clientId, clientSecret, username, password)),
        path = "oauth2/token"
    )

    class ClientCredentials(
        userApiClient: String,
        clientId: String,
        clientSecret: String,
    ) : OAuthQuery(
        userApiClient,
        method = Method.Post.json(OAuthBodyRequest.ClientCredentials(clientId, clientSecret)),
        path = "oauth2/token",
        clientKey = "YOUR_CLIENT_SECRET",
    )

    class RefreshToken(
        userApiClient: String,
        clientId: String,
        clientSecret: String,
        refreshToken: String,
    ) : OAuthQuery(
        userApiClient,
        method = Method.Post.json(OAuthBodyRequest.RefreshToken(clientId, clientSecret, refreshToken)),
        path = "oauth2/token",
    )

    /**
     * Empty, but lets extension functions be declared on OAuthQuery.Companion.
     */
    companion object
}
