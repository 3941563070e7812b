/*
 * Holds one user's link to one book: reading flags, rating, optional collection ids and
 * timestamps, in a form kotlinx.serialization can encode and decode.
 */
package org.calvavex.usersdk.userBook.data.entity

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs every key, though collectionIds and openedAt may be
 * null.
 */
@Serializable
data class UserBookEntity(
    val id: Int,
    val userId: String,
    val bookId: String,
    val inMyBooks: Boolean,
    val collectionIds: List<String>?,
    val finished: Boolean,
    val saveOfflineAt: Instant,
    val rating: Int,
    val liked: Boolean,
    val synchronization: Boolean,
    val isCurrentlyReading: Boolean,
    val createdAt: Instant,
    val updatedAt: Instant,
    val openedAt: Instant?
)
