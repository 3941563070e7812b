/*
 * Records a locked-out login with an optional error message and a fixed event type.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class ErrorLoginLockedOut(
        val error_message: String? = null,
        val event_type: String = "ErrorLoginLockedOut"
) : AnalyticsEvent
