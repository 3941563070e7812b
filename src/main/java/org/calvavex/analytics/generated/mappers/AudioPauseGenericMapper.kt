/*
 * Converts an AudioPause model into a GenericEvent: the book, audio file, total duration and
 * progress are always put, and country is added only when it is non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.AudioPause

class AudioPauseGenericMapper {

    fun map(from: AudioPause) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("book_id", from.book_id)
        data.put("book_title", from.book_title)
        data.put("audio_file", from.audio_file)
        data.put("total_duration_in_millis", from.total_duration_in_millis)
        data.put("progress_in_millis", from.progress_in_millis)
        // A null country omits the key, unlike the five fields above, which are stored whatever
        // their value.
        from.country?.let { data.put("country", it) }
        return GenericEvent(from.event_type, data)
    }

}
