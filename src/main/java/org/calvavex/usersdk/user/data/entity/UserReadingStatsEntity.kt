/*
 * Serializable reading statistics: a list of per-date counts, with each date and count stored as
 * an integer.
 */
package org.calvavex.usersdk.user.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class UserReadingStatsEntity(
    val stats: List<StatEntity>
) {
    @Serializable
    data class StatEntity(
        val date: Int,
        val count: Int
    )
}
