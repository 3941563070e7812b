/*
 * Bundles a guest token string with its User as one immutable value.
 */
package org.calvavex.usersdk.guestUser.domain.model

import org.calvavex.usersdk.user.domain.model.User

data class GuestUserRegistered(
    val guestToken: String,
    val user: User
)
