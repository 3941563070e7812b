/*
 * Maps a FinishSession model to a GenericEvent holding screen_name and timeout_reached, both
 * written unconditionally.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.FinishSession

class FinishSessionGenericMapper {
    fun map(from: FinishSession): GenericEvent {
        // The !! asserts that event_type is non-null and throws a NullPointerException if it is
        // null, so no event is built in that case.
        val eventType = from.event_type!!
        val params = HashMap<String, Any?>()
        params["screen_name"] = from.screen_name
        params["timeout_reached"] = from.timeout_reached
        return GenericEvent(eventType, params)
    }
}
