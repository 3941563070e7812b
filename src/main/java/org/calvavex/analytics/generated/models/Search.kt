/*
 * Analytics event for a search: the result count and query, with optional filter lists and country
 * that stay null when not given.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class Search(
        val search_results_size: Int,
        val query: String,
        val categories: List<Int>? = null,
        val languages: List<String>? = null,
        val ages: List<String>? = null,
        val country: String? = null,
        val event_type: String = "Search"
) : AnalyticsEvent
