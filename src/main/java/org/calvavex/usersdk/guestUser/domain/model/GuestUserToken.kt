/*
 * Immutable value pairing a user id string with a token string.
 */
package org.calvavex.usersdk.guestUser.domain.model

data class GuestUserToken(
    val userId: String,
    val token: String
)
