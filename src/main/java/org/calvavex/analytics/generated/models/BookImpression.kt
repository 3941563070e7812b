package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Sent when displaying a book.
 */
data class BookImpression(
    val book_id: String,
    val product_list: String,
    val book_title: String? = null,
    val event_type: String = "BookImpression"
) : AnalyticsEvent
