/*
 * Maps a BrightnessChange model to a GenericEvent. book_id, book_title and brightness_level are
 * always written, and country is written only when it is set.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BrightnessChange

class BrightnessChangeGenericMapper {
    fun map(from: BrightnessChange): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        params["book_id"] = from.book_id
        params["book_title"] = from.book_title
        params["brightness_level"] = from.brightness_level
        // When country is null the key is absent from the map, not present with a null value.
        val country = from.country
        if (country != null)  params["country"] = country
        return GenericEvent(eventType, params)
    }
}
