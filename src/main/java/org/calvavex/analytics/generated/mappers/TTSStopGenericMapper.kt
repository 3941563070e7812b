/*
 * Converts a TTSStop record into a GenericEvent named by its event_type, with book_id and
 * book_title always present.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.TTSStop

class TTSStopGenericMapper {
  fun map(from: TTSStop): GenericEvent {
    // country is added only when non-null.
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "book_id" to from.book_id , "book_title" to from.book_title
      ) + (from.country?.let { mapOf("country" to it) } ?: emptyMap())
    )
    return to
  }
}
