/*
 * Records a reader menu option chosen for a book; only country may be omitted.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class OpenReaderOptions(
    val book_id: String,
    val book_title: String,
    val menu_option: String,
    val country: String? = null,
    val event_type: String = "OpenReaderOptions"
) : AnalyticsEvent
