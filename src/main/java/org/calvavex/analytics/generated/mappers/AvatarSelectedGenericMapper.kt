/*
 * Converts an AvatarSelected model into a GenericEvent whose data map always has exactly one
 * entry, avatar_id.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.AvatarSelected

class AvatarSelectedGenericMapper {

    fun map(from: AvatarSelected) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("avatar_id", from.avatar_id)
        return GenericEvent(from.event_type, data)
    }

}
