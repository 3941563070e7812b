/*
 * Converts a BackgroundColorChange model into a GenericEvent: book_id, book_title and
 * background_color_change are always put, and country is added only when non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BackgroundColorChange

class BackgroundColorChangeGenericMapper {

    fun map(from: BackgroundColorChange) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("book_id", from.book_id)
        data.put("book_title", from.book_title)
        data.put("background_color_change", from.background_color_change)
        // A null country leaves the key out, so the map has three or four entries.
        from.country?.let { data.put("country", it) }
        return GenericEvent(from.event_type, data)
    }

}
