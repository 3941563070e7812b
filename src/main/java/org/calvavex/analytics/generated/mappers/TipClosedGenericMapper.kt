/*
 * Builds a GenericEvent from a TipClosed model, copying event_type as the event type and tip_id as
 * the single attribute entry.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.TipClosed

internal class TipClosedGenericMapper {
    fun map(from: TipClosed): GenericEvent {
        val eventType = from.event_type
        val attributes = HashMap<String, Any>()
        attributes.put("tip_id", from.tip_id)
        return GenericEvent(eventType, attributes)
    }
}
