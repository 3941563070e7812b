package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Sent when user open an specific book TOC.
 */
data class BookOpenToc(
    val book_id: String,
    val book_title: String,
    val country: String? = null,
    val event_type: String = "BookOpenToc"
) : AnalyticsEvent
