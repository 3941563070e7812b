/*
 * Converts an ActivityCompleted model into a GenericEvent and puts book_id and activity_id
 * unconditionally, so both keys are always present.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.ActivityCompleted

class ActivityCompletedGenericMapper {

    fun map(from: ActivityCompleted) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("book_id", from.book_id)
        data.put("activity_id", from.activity_id)
        return GenericEvent(from.event_type, data)
    }

}
