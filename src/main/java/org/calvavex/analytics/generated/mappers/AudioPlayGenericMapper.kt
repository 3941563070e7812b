/*
 * Converts an AudioPlay model into a GenericEvent with the same keys as the pause mapper: five
 * fields always put, and country only when non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.AudioPlay

class AudioPlayGenericMapper {

    fun map(from: AudioPlay) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("book_id", from.book_id)
        data.put("book_title", from.book_title)
        data.put("audio_file", from.audio_file)
        data.put("total_duration_in_millis", from.total_duration_in_millis)
        data.put("progress_in_millis", from.progress_in_millis)
        // When country is null the key is absent rather than present with a null value.
        from.country?.let { data.put("country", it) }
        return GenericEvent(from.event_type, data)
    }

}
