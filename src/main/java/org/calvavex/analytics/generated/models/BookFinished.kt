package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Sent when a user finishes a book.
 */
data class BookFinished(
    val book_id: String,
    val book_title: String,
    val book_version: String,
    val publisher: String? = null,
    val publisher_id: String? = null,
    val author_name: String? = null,
    val author_id: String? = null,
    val country: String? = null,
    val event_type: String = "BookFinished"
) : AnalyticsEvent
