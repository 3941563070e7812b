/*
 * Shape of one leaderboard row as decoded by kotlinx.serialization; the JSON key user_name fills
 * username.
 */
package org.calvavex.usersdk.user.data.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardStatNetworkResponse(
    @SerialName("user_name") val username: String,
    val rank: Int,
    val score: Int,
)
