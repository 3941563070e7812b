/*
 * Holds three private strings, still used by the generated equals, hashCode and toString.
 */
package org.calvavex.usersdk.guestUser.domain.model

data class MergedGuestUser(
    private val mergedGuestUserId: String,
    private val mergedGuestToken: String,
    private val currentUserId: String
)
