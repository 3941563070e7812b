/*
 * Converts a BookUnfavorite model into a GenericEvent. The event type is passed through as is,
 * book_id and book_version are always written, and book_title is added only when it is non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BookUnfavorite

class BookUnfavoriteGenericMapper {
    fun map(from: BookUnfavorite): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        params["book_id"] = from.book_id
        params["book_version"] = from.book_version
        // Copying the property into a local val lets Kotlin smart-cast it after the null check, so
        // the key is simply left out when the title is null.
        val book_title = from.book_title
        if (book_title != null)  params["book_title"] = book_title
        return GenericEvent(eventType, params)
    }
}
