/*
 * Converts an ErrorLoginLockedOut model into a GenericEvent whose only possible parameter is
 * error_message. The map is left empty when the message is null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.ErrorLoginLockedOut

class ErrorLoginLockedOutGenericMapper {
    fun map(from: ErrorLoginLockedOut): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        val error_message = from.error_message
        if (error_message != null)  params["error_message"] = error_message
        return GenericEvent(eventType, params)
    }
}
