/*
 * Converts a BookFinished model into a GenericEvent: book_id, book_title and book_version are
 * always put, and the publisher, author and country fields are each added only when non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BookFinished

class BookFinishedGenericMapper {

    fun map(from: BookFinished) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("book_id", from.book_id)
        data.put("book_title", from.book_title)
        data.put("book_version", from.book_version)
        // Each optional key is independent; for example, publisher may be present while
        // publisher_id is absent.
        from.publisher?.let { data.put("publisher", it) }
        from.publisher_id?.let { data.put("publisher_id", it) }
        from.author_name?.let { data.put("author_name", it) }
        from.author_id?.let { data.put("author_id", it) }
        from.country?.let { data.put("country", it) }
        return GenericEvent(from.event_type, data)
    }

}
