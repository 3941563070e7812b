/*
 * Plain value holder pairing a username with its leaderboard rank and score.
 */
package org.calvavex.usersdk.user.data.entity

data class LeaderboardStatEntity(
    val username: String,
    val rank: Int,
    val score: Int
)
