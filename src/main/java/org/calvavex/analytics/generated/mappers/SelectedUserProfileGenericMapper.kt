/*
 * Converts a SelectedUserProfile record into a GenericEvent named by its event_type, with
 * target_profile_id as its single property.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.SelectedUserProfile

class SelectedUserProfileGenericMapper {
  fun map(from: SelectedUserProfile): GenericEvent {
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "target_profile_id" to from.target_profile_id
      )
    )
    return to
  }
}
