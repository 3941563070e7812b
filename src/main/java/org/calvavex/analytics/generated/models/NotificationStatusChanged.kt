/*
 * Reports whether notifications are now enabled; event_type defaults to the event name.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class NotificationStatusChanged(
    val are_notifications_enabled: Boolean,
    val event_type: String = "NotificationStatusChanged"
) : AnalyticsEvent
