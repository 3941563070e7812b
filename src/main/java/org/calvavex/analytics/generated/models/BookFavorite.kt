/*
 * Analytics event needing book_id and book_version; book_title may be null, and event_type
 * defaults to "BookFavorite".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class BookFavorite(
    val book_id: String,
    val book_version: String,
    val book_title: String? = null,
    val event_type: String = "BookFavorite"
) : AnalyticsEvent
