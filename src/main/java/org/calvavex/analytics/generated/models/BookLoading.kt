/*
 * Analytics event requiring book id, title, version and referring_screen; screen_area and country
 * default to null, event_type to "BookLoading".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class BookLoading(
    val book_id: String,
    val book_title: String,
    val book_version: String,
    val referring_screen: String,
    val screen_area: String? = null,
    val country: String? = null,
    val event_type: String = "BookLoading"
) : AnalyticsEvent
