/*
 * Converts a ToggleMute model into a GenericEvent that carries its event_type and six playback
 * fields as attributes under their own names.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.ToggleMute

internal class ToggleMuteGenericMapper {
    fun map(from: ToggleMute): GenericEvent {
        val eventType = from.event_type
        val attributes = HashMap<String, Any>()
        attributes.put("book_id", from.book_id)
        attributes.put("book_title", from.book_title)
        attributes.put("audio_file", from.audio_file)
        attributes.put("total_duration_in_millis", from.total_duration_in_millis)
        attributes.put("start", from.start)
        attributes.put("muted", from.muted)
        // The map is typed HashMap<String, Any>, so a null country cannot be stored, and the key
        // is left out instead.
        val country = from.country
        if (country != null) {
            attributes.put("country", country)
        }
        return GenericEvent(eventType, attributes)
    }
}
