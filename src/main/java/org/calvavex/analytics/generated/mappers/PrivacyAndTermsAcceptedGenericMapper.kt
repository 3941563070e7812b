/*
 * Converts a PrivacyAndTermsAccepted record into a GenericEvent named by its event_type, with
 * country and language as its two properties.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.PrivacyAndTermsAccepted

class PrivacyAndTermsAcceptedGenericMapper {
  fun map(from: PrivacyAndTermsAccepted): GenericEvent {
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "country" to from.country , "language" to from.language
      )
    )
    return to
  }
}
