package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Event triggered when a dictionary lookup definition has not been found
 *
 * @param book_id Book ID
 * @param book_title Book Title
 * @param lookup_word Word looked up
 * @param country [OPTIONAL] Country
 * @param event_type Event type
 *
 */
data class DictionaryWordDefinitionNotFound(
    val book_id: String,
    val book_title: String,
    val lookup_word: String,
    val country: String? = null,
    val event_type: String = "DictionaryWordDefinitionNotFound"
) : AnalyticsEvent
