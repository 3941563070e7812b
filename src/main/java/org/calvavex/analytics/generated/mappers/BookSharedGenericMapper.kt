/*
 * Converts a BookShared model into a GenericEvent: share_url and book_id are always put, and
 * book_title is added only when it is non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BookShared

class BookSharedGenericMapper {

    fun map(from: BookShared) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("share_url", from.share_url)
        data.put("book_id", from.book_id)
        from.book_title?.let { data.put("book_title", it) }
        return GenericEvent(from.event_type, data)
    }

}
