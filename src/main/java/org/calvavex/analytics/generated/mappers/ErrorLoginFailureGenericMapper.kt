/*
 * Converts an ErrorLoginFailure model into a GenericEvent carrying at most one parameter,
 * error_message. The map is empty when the message is null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.ErrorLoginFailure

class ErrorLoginFailureGenericMapper {
    fun map(from: ErrorLoginFailure): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        val error_message = from.error_message
        if (error_message != null)  params["error_message"] = error_message
        return GenericEvent(eventType, params)
    }
}
