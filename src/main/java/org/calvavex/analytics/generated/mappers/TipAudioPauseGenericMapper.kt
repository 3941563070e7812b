/*
 * Converts a TipAudioPause model into a GenericEvent that reuses the model's event_type and
 * carries tip_id as its only attribute.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.TipAudioPause

internal class TipAudioPauseGenericMapper {
    fun map(from: TipAudioPause): GenericEvent {
        val eventType = from.event_type
        val attributes = HashMap<String, Any>()
        attributes.put("tip_id", from.tip_id)
        return GenericEvent(eventType, attributes)
    }
}
