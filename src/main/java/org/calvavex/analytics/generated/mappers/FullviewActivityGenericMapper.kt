/*
 * Converts a FullviewActivity model into a GenericEvent whose map always has exactly two keys,
 * book_id and activity_id, copied unchanged under the model's event type.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.FullviewActivity

class FullviewActivityGenericMapper {
    fun map(from: FullviewActivity): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        params["book_id"] = from.book_id
        params["activity_id"] = from.activity_id
        return GenericEvent(eventType, params)
    }
}
