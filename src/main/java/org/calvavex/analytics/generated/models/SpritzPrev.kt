/*
 * Analytics event with no payload beyond event_type, which defaults to "SpritzPrev".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class SpritzPrev(
        val event_type: String = "SpritzPrev"
) : AnalyticsEvent
