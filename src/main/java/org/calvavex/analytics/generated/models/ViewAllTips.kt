/*
 * Analytics event payload needing only tip_category_id; event_type defaults to "ViewAllTips".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class ViewAllTips(
    val tip_category_id: String,
    val event_type: String = "ViewAllTips"
) : AnalyticsEvent
