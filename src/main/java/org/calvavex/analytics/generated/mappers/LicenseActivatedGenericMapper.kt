/*
 * Converts a LicenseActivated record into a GenericEvent named by its event_type.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.LicenseActivated

class LicenseActivatedGenericMapper {
  fun map(from: LicenseActivated): GenericEvent {
    // deep_link and deep_link_project_code are always present. user_id and deep_link_site_code are
    // added only when non-null, so a null leaves the key out.
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "deep_link" to from.deep_link ,
        "deep_link_project_code" to from.deep_link_project_code
      ) + (from.user_id?.let { mapOf("user_id" to it) } ?: emptyMap()) +
          (from.deep_link_site_code?.let { mapOf("deep_link_site_code" to it) } ?: emptyMap())
    )
    return to
  }
}
