package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Sent when we finish downloading a book.
 */
data class BookDownloaded(
    val book_id: String,
    val book_title: String? = null,
    val event_type: String = "BookDownloaded"
) : AnalyticsEvent
