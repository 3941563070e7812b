/*
 * Builds a GenericEvent from a TipCompleted model: event_type becomes the event type and tip_id
 * becomes the only key in the attributes map.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.TipCompleted

internal class TipCompletedGenericMapper {
    fun map(from: TipCompleted): GenericEvent {
        val eventType = from.event_type
        val attributes = HashMap<String, Any>()
        attributes.put("tip_id", from.tip_id)
        return GenericEvent(eventType, attributes)
    }
}
