/*
 * Analytics event with no payload beyond event_type, which defaults to "SpritzReplay".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class SpritzReplay(
        val event_type: String = "SpritzReplay"
) : AnalyticsEvent
