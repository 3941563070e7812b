/*
 * Analytics event with no payload beyond event_type, which defaults to "SpritzNext".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class SpritzNext(
        val event_type: String = "SpritzNext"
) : AnalyticsEvent
