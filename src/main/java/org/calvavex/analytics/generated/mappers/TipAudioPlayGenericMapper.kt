/*
 * Converts a TipAudioPlay model into a GenericEvent whose type is the model's event_type and whose
 * only attribute is tip_id.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.TipAudioPlay

internal class TipAudioPlayGenericMapper {
    fun map(from: TipAudioPlay): GenericEvent {
        val eventType = from.event_type
        val attributes = HashMap<String, Any>()
        attributes.put("tip_id", from.tip_id)
        return GenericEvent(eventType, attributes)
    }
}
