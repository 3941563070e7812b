/*
 * Converts a NotificationStatusChanged record into a GenericEvent named by its event_type, with
 * are_notifications_enabled as its single property.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.NotificationStatusChanged

class NotificationStatusChangedGenericMapper {
  fun map(from: NotificationStatusChanged): GenericEvent {
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "are_notifications_enabled" to from.are_notifications_enabled
      )
    )
    return to
  }
}
