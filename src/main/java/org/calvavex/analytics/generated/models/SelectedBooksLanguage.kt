/*
 * Analytics event recording a chosen books language string, with event_type set to
 * "SelectedBooksLanguage" by default.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class SelectedBooksLanguage(
        val selected_books_language: String,
        val event_type: String = "SelectedBooksLanguage"
) : AnalyticsEvent
