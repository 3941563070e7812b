/*
 * Serializable pair, via kotlinx.serialization, of a user id string and a token string.
 */
package org.calvavex.usersdk.guestUser.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class GuestUserTokenEntity(val userId: String, val token: String)
