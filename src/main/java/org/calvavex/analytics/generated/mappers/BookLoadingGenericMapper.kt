/*
 * Converts a BookLoading model into a GenericEvent: the book fields and referring_screen are
 * always put, and screen_area and country are each added only when non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BookLoading

class BookLoadingGenericMapper {

    fun map(from: BookLoading) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("book_id", from.book_id)
        data.put("book_title", from.book_title)
        data.put("book_version", from.book_version)
        data.put("referring_screen", from.referring_screen)
        // Null optionals are omitted rather than stored as null.
        from.screen_area?.let { data.put("screen_area", it) }
        from.country?.let { data.put("country", it) }
        return GenericEvent(from.event_type, data)
    }

}
