package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Event triggered when an error occurs on user login
 *
 * @param error_message [OPTIONAL] Error message
 * @param event_type Event type
 *
 */
data class ErrorLogin(
    val error_message: String? = null,
    val event_type: String = "ErrorLogin"
) : AnalyticsEvent
