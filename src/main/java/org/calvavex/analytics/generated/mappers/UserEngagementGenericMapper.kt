/*
 * Maps a UserEngagement model to a GenericEvent that carries its event_type and, when present, the
 * user_engagement_source attribute.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.UserEngagement

internal class UserEngagementGenericMapper {
    fun map(from: UserEngagement): GenericEvent {
        val eventType = from.event_type
        val attributes = HashMap<String, Any>()
        // When the source is null, the event is still returned, with an empty attributes map.
        val user_engagement_source = from.user_engagement_source
        if (user_engagement_source != null) {
            attributes.put("user_engagement_source", user_engagement_source)
        }
        return GenericEvent(eventType, attributes)
    }
}
