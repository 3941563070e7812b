/*
 * Gathers every supported way of signing in into one serializable sealed hierarchy, so callers can
 * match on each variant and kotlinx.serialization can encode any of them.
 */
package org.calvavex.usersdk.auth.domain.model

import kotlinx.serialization.Serializable

/**
 * Sealed and serializable, so polymorphic encoding records which subclass it is; renaming a
 * subclass changes the encoded form.
 */
@Serializable
sealed class AuthCredentials {
    @Serializable
    class Password(
        val username: String,
        val password: String
    ) : AuthCredentials()

    @Serializable
    class Apple(
        val appleJWT: String,
        private val guestToken: String? = null
    ) : AuthCredentials()

    @Serializable
    class Facebook(
        val facebookToken: String,
        private val guestToken: String? = null
    ) : AuthCredentials()

    @Serializable
    class GuestToken(
        val guestToken: String
    ) : AuthCredentials()

    @Serializable
    class Google(
        val googleId: String
    ) : AuthCredentials()

    @Serializable
    class GoogleToken(
        val googleToken: String,
        private val guestToken: String? = null
    ) : AuthCredentials()

    @Serializable
    class AccessCode(
        val accessCode: String
    ) : AuthCredentials()

    @Serializable
    class CreateAccount(
        val username: String,
        val password: String,
        val emailAddress: String,
        private val guestToken: String? = null
    ) : AuthCredentials()
}
