/*
 * Converts a MergeGuestUser record into a GenericEvent named by its event_type, copying the merged
 * guest token, the merged guest user id and user_id as properties.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.MergeGuestUser

class MergeGuestUserGenericMapper {
  fun map(from: MergeGuestUser): GenericEvent {
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "merged_guest_token" to from.merged_guest_token ,
        "merged_guest_user_id" to from.merged_guest_user_id ,
        "user_id" to from.user_id
      )
    )
    return to
  }
}
