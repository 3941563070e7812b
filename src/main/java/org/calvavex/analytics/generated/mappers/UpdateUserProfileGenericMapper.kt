/*
 * Maps an UpdateUserProfile model to a GenericEvent. The map's values are Any?, so
 * target_profile_id, date of birth and gender are always written as keys, even when their values
 * are null. The name and avatar id are written only when they are non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.UpdateUserProfile

internal class UpdateUserProfileGenericMapper {
    fun map(from: UpdateUserProfile): GenericEvent {
        // The !! throws a NullPointerException when event_type is null, so the mapping fails
        // instead of building an event without a type.
        val eventType = from.event_type!!
        val attributes = HashMap<String, Any?>()
        attributes.put("target_profile_id", from.target_profile_id)
        attributes.put("profile_date_of_birth", from.profile_date_of_birth)
        attributes.put("profile_gender", from.profile_gender)
        val profile_name = from.profile_name
        if (profile_name != null) {
            attributes.put("profile_name", profile_name)
        }
        val profile_avatar_id = from.profile_avatar_id
        if (profile_avatar_id != null) {
            attributes.put("profile_avatar_id", profile_avatar_id)
        }
        return GenericEvent(eventType, attributes)
    }
}
