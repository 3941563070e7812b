package org.calvavex.usersdk.user.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.user.data.entity.LeaderboardStatEntity
import org.calvavex.usersdk.user.domain.model.LeaderboardStat

/**
 * Class used to transform an instance of LeaderboardStatEntity to an instance of LeaderboardStat.
 */
class LeaderboardStatEntityToLeaderboardStatMapper : Mapper<LeaderboardStatEntity, LeaderboardStat> {
    /**
     * Arguments are positional, so they must follow the order of LeaderboardStat's constructor:
     * username, rank, score.
     */
    override fun map(from: LeaderboardStatEntity) = LeaderboardStat(from.username, from.rank, from.score)
}
