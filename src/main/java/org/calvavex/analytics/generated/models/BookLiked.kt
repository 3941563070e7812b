package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Sent when a user likes a book.
 */
data class BookLiked(
    val book_id: String,
    val book_version: String,
    val event_type: String = "BookLiked"
) : AnalyticsEvent
