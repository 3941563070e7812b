/*
 * Analytics event with no payload beyond event_type, which defaults to "SpritzStop".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class SpritzStop(
        val event_type: String = "SpritzStop"
) : AnalyticsEvent
