/*
 * Wraps a CoppaPrivacyPolicy model in a GenericEvent whose only parameter is
 * coppa_privacy_policy_accepted, copied unconditionally under the model's event type.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.CoppaPrivacyPolicy

class CoppaPrivacyPolicyGenericMapper {
    fun map(from: CoppaPrivacyPolicy): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        params["coppa_privacy_policy_accepted"] = from.coppa_privacy_policy_accepted
        return GenericEvent(eventType, params)
    }
}
