/*
 * Converts a FullviewTip model into a GenericEvent whose map always has exactly two keys, tip_id
 * and is_tip_audio_enabled, copied unchanged under the model's event type.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.FullviewTip

class FullviewTipGenericMapper {
    fun map(from: FullviewTip): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        params["tip_id"] = from.tip_id
        params["is_tip_audio_enabled"] = from.is_tip_audio_enabled
        return GenericEvent(eventType, params)
    }
}
