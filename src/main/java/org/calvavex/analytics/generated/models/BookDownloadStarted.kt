package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Sent when we start to download a book.
 */
data class BookDownloadStarted(
    val book_id: String,
    val book_title: String? = null,
    val event_type: String = "BookDownloadStarted"
) : AnalyticsEvent
