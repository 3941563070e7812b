package org.calvavex.usersdk.user.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.user.data.entity.UserReadingStatsEntity
import org.calvavex.usersdk.user.domain.model.UserReadingStats

/**
 * Class used to transform an instance of UserReadingStatsEntity to an instance of UserReadingStats.
 */
class UserReadingStatEntityToUserReadingStatsMapper : Mapper<UserReadingStatsEntity, UserReadingStats> {
    /**
     * Each stat keeps its date and count in the same order. An empty stats list gives
     * UserReadingStats with no stats.
     */
    override fun map(from: UserReadingStatsEntity) = UserReadingStats(
        stats = from.stats.map { UserReadingStats.Stat(it.date, it.count) },
    )
}
