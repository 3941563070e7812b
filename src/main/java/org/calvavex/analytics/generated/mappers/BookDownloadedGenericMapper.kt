/*
 * Converts a BookDownloaded model into a GenericEvent with the same shape as the download-started
 * mapper: book_id always, book_title only when non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BookDownloaded

class BookDownloadedGenericMapper {

    fun map(from: BookDownloaded) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("book_id", from.book_id)
        from.book_title?.let { data.put("book_title", it) }
        return GenericEvent(from.event_type, data)
    }

}
