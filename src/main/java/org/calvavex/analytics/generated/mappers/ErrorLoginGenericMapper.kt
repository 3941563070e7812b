/*
 * Converts an ErrorLogin model into a GenericEvent whose only possible parameter is error_message.
 * A null message yields an empty map.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.ErrorLogin

class ErrorLoginGenericMapper {
    fun map(from: ErrorLogin): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        val error_message = from.error_message
        if (error_message != null)  params["error_message"] = error_message
        return GenericEvent(eventType, params)
    }
}
