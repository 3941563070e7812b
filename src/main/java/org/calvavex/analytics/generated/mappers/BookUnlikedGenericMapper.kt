/*
 * Turns a BookUnliked model into a GenericEvent under the model's own event type, with a parameter
 * map that always holds exactly two keys: book_id and book_version.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BookUnliked

class BookUnlikedGenericMapper {
    fun map(from: BookUnliked): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        params["book_id"] = from.book_id
        params["book_version"] = from.book_version
        return GenericEvent(eventType, params)
    }
}
