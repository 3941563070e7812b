/*
 * Converts a BookOpenToc model into a GenericEvent that always holds book_id and book_title and
 * adds country only when it is non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BookOpenToc

class BookOpenTocGenericMapper {

    fun map(from: BookOpenToc) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("book_id", from.book_id)
        data.put("book_title", from.book_title)
        from.country?.let { data.put("country", it) }
        return GenericEvent(from.event_type, data)
    }

}
