/*
 * Converts a LoginWithAccessCode record into a GenericEvent named by its event_type, with user_id
 * and project_id always present.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.LoginWithAccessCode

class LoginWithAccessCodeGenericMapper {
  fun map(from: LoginWithAccessCode): GenericEvent {
    // The five optional fields, access_code included, each add a key only when non-null, so a null
    // value leaves no entry.
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "user_id" to from.user_id , "project_id" to from.project_id
      ) + (from.access_code?.let { mapOf("access_code" to it) } ?: emptyMap()) +
          (from.device_id?.let { mapOf("device_id" to it) } ?: emptyMap()) +
          (from.client_id?.let { mapOf("client_id" to it) } ?: emptyMap())
          + (from.browser_id?.let { mapOf("browser_id" to it) } ?: emptyMap()) +
          (from.local_storage_id?.let { mapOf("local_storage_id" to it) } ?: emptyMap())
    )
    return to
  }
}
