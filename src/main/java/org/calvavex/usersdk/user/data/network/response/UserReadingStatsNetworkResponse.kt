/*
 * Decodes a JSON "statistics" array of date/value pairs into typed entries.
 */
package org.calvavex.usersdk.user.data.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserReadingStatsNetworkResponse(
        @SerialName("statistics")
        val stats: List<Stat>
) {

    /**
     * No field has a default, so each entry must carry both "date" and "value".
     */
    @Serializable
    data class Stat(
            val date: Int,
            @SerialName("value")
            val count: Int)
}
