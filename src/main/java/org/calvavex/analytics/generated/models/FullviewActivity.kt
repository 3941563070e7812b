/*
 * Records a full view of one activity inside a book, identified by both ids.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class FullviewActivity(
        val book_id: String,
        val activity_id: Int,
        val event_type: String = "FullviewActivity"
) : AnalyticsEvent
