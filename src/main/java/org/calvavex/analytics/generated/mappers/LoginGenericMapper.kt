/*
 * Converts a Login record into a GenericEvent named by its event_type, with user_id and project_id
 * always present.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.Login

class LoginGenericMapper {
  fun map(from: Login): GenericEvent {
    // Each of the seven optional fields adds its key only when non-null. For example, a Login with
    // only device_id set yields user_id, project_id and device_id.
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "user_id" to from.user_id , "project_id" to from.project_id
      ) + (from.auth_provider?.let { mapOf("auth_provider" to it) } ?: emptyMap()) +
          (from.deep_link_project_code?.let { mapOf("deep_link_project_code" to it) }
            ?: emptyMap()) +
          (from.deep_link_site_code?.let { mapOf("deep_link_site_code" to it) } ?: emptyMap()) +
          (from.device_id?.let { mapOf("device_id" to it) } ?: emptyMap()) +
          (from.client_id?.let { mapOf("client_id" to it) } ?: emptyMap())
        + (from.browser_id?.let { mapOf("browser_id" to it) } ?: emptyMap()) +
          (from.local_storage_id?.let { mapOf("local_storage_id" to it) } ?: emptyMap())
    )
    return to
  }
}
