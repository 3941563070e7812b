/*
 * Analytics event with no payload beyond event_type, which defaults to "SpritzPlay".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class SpritzPlay(
        val event_type: String = "SpritzPlay"
) : AnalyticsEvent
