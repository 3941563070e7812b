/*
 * Holds one user's per-book state decoded from a network response, keeping collection ids as a
 * single raw string that the companion helper turns into a list.
 */
package org.calvavex.usersdk.userBook.data.network.response

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserBookNetworkResponse(
    val id: Int,
    val userId: String,
    val bookId: String,
    val inMyBooks: Boolean,
    val finished: Boolean,
    val savedOfflineAt: Instant?,
    val rating: Int,
    val liked: Boolean,
    val collectionIds: String?,
    @SerialName("inProgress")
    val isCurrentlyReading: Boolean,
    val createdAt: Instant,
    val updatedAt: Instant
) {

    companion object {
        // Strips all whitespace and splits the comma-separated ids.
        fun mapCollectionIds(collectionIds: String): List<String> {
            // The empty check matters because splitting an empty string would yield one blank id;
            // for example, " a, b" gives [a, b].
            return if (collectionIds.isNotEmpty()) {
                collectionIds.replace("\\s+".toRegex(), "").split(",")
            } else {
                listOf()
            }
        }
    }

}
