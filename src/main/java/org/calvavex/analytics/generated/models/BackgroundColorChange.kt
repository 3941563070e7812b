package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * The chosen color is a plain String in background_color_change; any value is accepted, including
 * empty.
 */
data class BackgroundColorChange(

        /** book_id: Book ID */
        val book_id: String,

        /** book_title: Book Title */
        val book_title: String,

        /** background_color_change: Selected background color */
        val background_color_change: String,

        /** country: Country where the book is read */
        val country: String? = null,

    val event_type: String = "BackgroundColorChange"
) : AnalyticsEvent
