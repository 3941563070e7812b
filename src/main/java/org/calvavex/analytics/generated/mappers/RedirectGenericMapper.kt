/*
 * Converts a Redirect record into a GenericEvent. screen_name is always present, and redirect_to
 * becomes a property only when non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.Redirect

class RedirectGenericMapper {
  fun map(from: Redirect): GenericEvent {
    // The !! on event_type throws NullPointerException when event_type is null.
    val to = GenericEvent(
      name = (from.event_type!!) ,
      properties = mapOf(
        "screen_name" to from.screen_name
      ) + (from.redirect_to?.let { mapOf("redirect_to" to it) } ?: emptyMap())
    )
    return to
  }
}
