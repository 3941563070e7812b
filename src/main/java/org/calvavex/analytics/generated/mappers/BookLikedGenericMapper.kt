/*
 * Converts a BookLiked model into a GenericEvent whose data map always holds exactly book_id and
 * book_version.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BookLiked

class BookLikedGenericMapper {

    fun map(from: BookLiked) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("book_id", from.book_id)
        data.put("book_version", from.book_version)
        return GenericEvent(from.event_type, data)
    }

}
