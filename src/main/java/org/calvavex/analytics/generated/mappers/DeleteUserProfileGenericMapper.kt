/*
 * Converts a DeleteUserProfile model into a GenericEvent using the same keys as the
 * CreateUserProfile mapper: target profile id, date of birth and gender always, and name and
 * avatar id only when non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.DeleteUserProfile

class DeleteUserProfileGenericMapper {
    fun map(from: DeleteUserProfile): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        params["target_profile_id"] = from.target_profile_id
        params["profile_date_of_birth"] = from.profile_date_of_birth
        params["profile_gender"] = from.profile_gender
        // Each optional value is read once into a local so the null check can smart-cast it. A
        // null value leaves its key out.
        val profile_name = from.profile_name
        if (profile_name != null)  params["profile_name"] = profile_name
        val profile_avatar_id = from.profile_avatar_id
        if (profile_avatar_id != null)  params["profile_avatar_id"] = profile_avatar_id
        return GenericEvent(eventType, params)
    }
}
