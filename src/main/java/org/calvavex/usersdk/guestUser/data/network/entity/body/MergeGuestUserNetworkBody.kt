/*
 * Request body for a merge: the guest token is sent under the JSON key guestToken, and
 * currentUserId under its own property name.
 */
package org.calvavex.usersdk.guestUser.data.network.entity.body

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MergeGuestUserNetworkBody(
    @SerialName("guestToken") private val guestUserToken: String,
    private val currentUserId: String
)
