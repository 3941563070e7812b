/*
 * Converts a leaderboard row decoded from the network into the data-layer entity by copying
 * username, rank and score field for field, with no checks or defaults.
 */
package org.calvavex.usersdk.user.data.network.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.user.data.entity.LeaderboardStatEntity
import org.calvavex.usersdk.user.data.network.response.LeaderboardStatNetworkResponse

class LeaderboardStatNetworkResponseToLeaderboardStatEntityMapper : Mapper<LeaderboardStatNetworkResponse, LeaderboardStatEntity> {
    override fun map(from: LeaderboardStatNetworkResponse): LeaderboardStatEntity = LeaderboardStatEntity(
        username = from.username,
        rank = from.rank,
        score = from.score,
    )
}
