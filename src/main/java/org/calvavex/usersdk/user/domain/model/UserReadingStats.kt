/*
 * Serializable container for a list of stats, each pairing an Int date with an Int count.
 */
package org.calvavex.usersdk.user.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class UserReadingStats(
    val stats: List<Stat>
) {

    @Serializable
    data class Stat(
        val date: Int,
        val count: Int
    )

}
