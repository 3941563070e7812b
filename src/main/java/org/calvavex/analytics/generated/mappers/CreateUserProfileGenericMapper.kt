/*
 * Converts a CreateUserProfile model into a GenericEvent. The target profile id, date of birth and
 * gender are always written, while name and avatar id are added only when non-null. The keys match
 * those written by the DeleteUserProfile mapper, so both events share one parameter layout.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.CreateUserProfile

class CreateUserProfileGenericMapper {
    fun map(from: CreateUserProfile): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        params["target_profile_id"] = from.target_profile_id
        params["profile_date_of_birth"] = from.profile_date_of_birth
        params["profile_gender"] = from.profile_gender
        // Name and avatar id are optional. Each one's key is missing from the map when its value
        // is null.
        val profile_name = from.profile_name
        if (profile_name != null)  params["profile_name"] = profile_name
        val profile_avatar_id = from.profile_avatar_id
        if (profile_avatar_id != null)  params["profile_avatar_id"] = profile_avatar_id
        return GenericEvent(eventType, params)
    }
}
