/*
 * Analytics event with no payload beyond event_type, which defaults to "SpritzPause".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class SpritzPause(
        val event_type: String = "SpritzPause"
) : AnalyticsEvent
