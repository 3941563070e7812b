/*
 * Serializable holder, via kotlinx.serialization, of three strings: merged guest user id and
 * token, plus current user id.
 */
package org.calvavex.usersdk.guestUser.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class MergedGuestUserEntity(
    val mergedGuestUserId: String,
    val mergedGuestToken: String,
    val currentUserId: String
)
