/*
 * Maps a ChangeFontSize model to a GenericEvent. book_id, book_title and selected_font_size are
 * always present, and country is included only when the model has a non-null value.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.ChangeFontSize

class ChangeFontSizeGenericMapper {
    fun map(from: ChangeFontSize): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        params["book_id"] = from.book_id
        params["book_title"] = from.book_title
        params["selected_font_size"] = from.selected_font_size
        // The null check leaves the country key out of the map rather than storing null under it.
        val country = from.country
        if (country != null)  params["country"] = country
        return GenericEvent(eventType, params)
    }
}
