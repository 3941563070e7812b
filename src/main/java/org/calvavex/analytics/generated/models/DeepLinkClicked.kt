package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Event triggered when the user clicks on a deep link
 *
 * @param deep_link Full deep link
 * @param deep_link_project_code Project code
 * @param deep_link_site_code [OPTIONAL] Site code
 * @param book_id [OPTIONAL] Book id
 * @param book_version [OPTIONAL] Deep link to version
 * @param event_type Event type
 *
 */
data class DeepLinkClicked(
    val deep_link: String,
    val deep_link_project_code: String,
    val deep_link_site_code: String? = null,
    val book_id: String? = null,
    val book_version: Int? = null,
    val event_type: String = "DeepLinkClicked"
) : AnalyticsEvent
