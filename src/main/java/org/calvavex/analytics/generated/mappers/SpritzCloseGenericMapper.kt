/*
 * Converts a SpritzClose record into a GenericEvent named by its event_type, with an empty
 * property map.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.SpritzClose

class SpritzCloseGenericMapper {
  fun map(from: SpritzClose): GenericEvent {
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
      )
    )
    return to
  }
}
