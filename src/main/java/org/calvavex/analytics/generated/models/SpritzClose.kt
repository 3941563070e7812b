/*
 * Analytics event with no payload beyond event_type, which defaults to "SpritzClose".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class SpritzClose(
        val event_type: String = "SpritzClose"
) : AnalyticsEvent
