/*
 * Converts a Registration record into a GenericEvent named by its event_type, with auth_provider,
 * user_id, project_id and accept_privacy_policy always present.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.Registration

class RegistrationGenericMapper {
  fun map(from: Registration): GenericEvent {
    // Seven optional fields each add a key only when non-null. age is first passed through
    // toInt(), so the age property holds an Int, and a null age adds nothing.
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "auth_provider" to from.auth_provider , "user_id" to from.user_id ,
        "project_id" to from.project_id , "accept_privacy_policy" to from.accept_privacy_policy
      ) + (from.access_code?.let { mapOf("access_code" to it) } ?: emptyMap()) +
          (from.referrer_user_id?.let { mapOf("referrer_user_id" to it) } ?: emptyMap()) +
          (from.referrer_device_id?.let { mapOf("referrer_device_id" to it) } ?: emptyMap()) +
          (from.deep_link_project_code?.let { mapOf("deep_link_project_code" to it) }
            ?: emptyMap()) +
          (from.deep_link_site_code?.let { mapOf("deep_link_site_code" to it) } ?: emptyMap()) +
          (from.gender?.let { mapOf("gender" to it) } ?: emptyMap())
        + (from.age?.toInt()?.let { mapOf("age" to it) } ?: emptyMap())
    )
    return to
  }
}
