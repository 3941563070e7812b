/*
 * Converts a BookDownloadStarted model into a GenericEvent that always holds book_id and adds
 * book_title only when it is non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BookDownloadStarted

class BookDownloadStartedGenericMapper {

    fun map(from: BookDownloadStarted) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("book_id", from.book_id)
        from.book_title?.let { data.put("book_title", it) }
        return GenericEvent(from.event_type, data)
    }

}
