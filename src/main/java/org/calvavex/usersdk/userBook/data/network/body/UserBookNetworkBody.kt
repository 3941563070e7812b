package org.calvavex.usersdk.userBook.data.network.body

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * What the user API is sent for a user book: the fields of UserBookNetworkResponse that the app
 * sets, with the same names and the collection ids comma-joined.
 */
@Serializable
data class UserBookNetworkBody(
    val id: Int,
    val userId: String,
    val bookId: String,
    val collectionIds: String,
    val inMyBooks: Boolean,
    val finished: Boolean,
    val savedOfflineAt: Instant,
    val rating: Int,
    val liked: Boolean,
    val createdAt: Instant,
    val updatedAt: Instant,
)
