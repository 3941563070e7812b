/*
 * Records navigation to a table-of-contents entry; the entry href and country are optional and
 * default to null.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class GoToTocEntry(
        val book_id: String,
        val book_title: String,
        val toc_entry_title: String,
        val toc_entry_href: String? = null,
        val country: String? = null,
        val event_type: String = "GoToTocEntry"
) : AnalyticsEvent
