/*
 * Turns a reading-stats network response into its entity, rebuilding each stat entry as a
 * StatEntity with the same date and count.
 */
package org.calvavex.usersdk.user.data.network.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.usersdk.user.data.entity.UserReadingStatsEntity
import org.calvavex.usersdk.user.data.network.response.UserReadingStatsNetworkResponse

class UserReadingStatNetworkResponseToUserReadingStatsEntityMapper : Mapper<UserReadingStatsNetworkResponse, UserReadingStatsEntity> {
    /**
     * Order and size of the list carry over, so an empty list stays empty.
     */
    override fun map(from: UserReadingStatsNetworkResponse): UserReadingStatsEntity = UserReadingStatsEntity(
        stats = from.stats.map { UserReadingStatsEntity.StatEntity(date = it.date, count = it.count) }
    )
}
