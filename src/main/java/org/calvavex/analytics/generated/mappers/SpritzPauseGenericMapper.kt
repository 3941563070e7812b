/*
 * Converts a SpritzPause record into a GenericEvent named by its event_type, with an empty
 * property map.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.SpritzPause

class SpritzPauseGenericMapper {
  fun map(from: SpritzPause): GenericEvent {
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
      )
    )
    return to
  }
}
