/*
 * Analytics event holding a book_id and an activity_id, with event_type defaulting to
 * "ActivityClosed".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class ActivityClosed(
    val book_id: String,
    val activity_id: Int,
    val event_type: String = "ActivityClosed",
) : AnalyticsEvent
