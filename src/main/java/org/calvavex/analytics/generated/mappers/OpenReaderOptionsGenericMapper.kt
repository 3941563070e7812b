/*
 * Converts an OpenReaderOptions record into a GenericEvent named by its event_type, with book_id,
 * book_title and menu_option always present.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.OpenReaderOptions

class OpenReaderOptionsGenericMapper {
  fun map(from: OpenReaderOptions): GenericEvent {
    // country is added only when non-null.
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "book_id" to from.book_id , "book_title" to from.book_title ,
        "menu_option" to from.menu_option
      ) + (from.country?.let { mapOf("country" to it) } ?: emptyMap())
    )
    return to
  }
}
