/*
 * Records a jump to a page, with book and chapter context plus the page number out of the total
 * pages.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class GoToPage(
        val book_id: String,
        val book_title: String,
        val chapter_name: String,
        val chapter_href: String,
        val page_number: Int,
        val total_pages: Int,
        val event_type: String = "GoToPage"
) : AnalyticsEvent
