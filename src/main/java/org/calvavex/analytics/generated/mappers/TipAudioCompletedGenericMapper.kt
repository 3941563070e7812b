/*
 * Converts a TipAudioCompleted record into a GenericEvent named by its event_type, with tip_id as
 * its single property.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.TipAudioCompleted

class TipAudioCompletedGenericMapper {
  fun map(from: TipAudioCompleted): GenericEvent {
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "tip_id" to from.tip_id
      )
    )
    return to
  }
}
