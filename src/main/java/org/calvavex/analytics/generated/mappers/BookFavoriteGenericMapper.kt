/*
 * Converts a BookFavorite model into a GenericEvent: book_id and book_version are always put, and
 * book_title is added only when it is non-null, giving two or three entries.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BookFavorite

class BookFavoriteGenericMapper {

    fun map(from: BookFavorite) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("book_id", from.book_id)
        data.put("book_version", from.book_version)
        from.book_title?.let { data.put("book_title", it) }
        return GenericEvent(from.event_type, data)
    }

}
