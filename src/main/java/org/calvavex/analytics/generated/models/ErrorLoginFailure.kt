package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Event triggered when a user login fails
 *
 * @param error_message [OPTIONAL] Error message
 * @param event_type Event type
 *
 */
data class ErrorLoginFailure(
    val error_message: String? = null,
    val event_type: String = "ErrorLoginFailure"
) : AnalyticsEvent
