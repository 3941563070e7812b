/*
 * Logout event with no payload; event_type defaults to the event name.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class Logout(
    val event_type: String = "Logout"
) : AnalyticsEvent
