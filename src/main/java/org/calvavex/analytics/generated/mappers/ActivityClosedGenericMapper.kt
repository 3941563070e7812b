/*
 * Converts an ActivityClosed model into a GenericEvent and always puts both book_id and
 * activity_id, whatever their values.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.ActivityClosed

class ActivityClosedGenericMapper {

    fun map(from: ActivityClosed) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("book_id", from.book_id)
        data.put("activity_id", from.activity_id)
        return GenericEvent(from.event_type, data)
    }

}
