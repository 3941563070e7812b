/*
 * Holds one user's record for one book, with defaults so that callers need to supply only userId
 * and bookId.
 */
package org.calvavex.usersdk.userBook.domain.model

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Each Instant default calls Clock.System.now() separately at construction, so createdAt,
 * updatedAt and saveOfflineAt can differ slightly.
 */
data class UserBook(
    val id: Int = 0,
    val userId: String,
    val bookId: String,
    val inMyBooks: Boolean = false,
    val collectionIds: List<String> = emptyList(),
    val finished: Boolean = false,
    val saveOfflineAt: Instant = Clock.System.now(),
    val rating: Int = 0,
    val liked: Boolean = false,
    val synchronization: Boolean = false,
    val isCurrentlyReading: Boolean = false,
    val createdAt: Instant = Clock.System.now(),
    val updatedAt: Instant = Clock.System.now(),
    val openedAt: Instant? = null,
)
