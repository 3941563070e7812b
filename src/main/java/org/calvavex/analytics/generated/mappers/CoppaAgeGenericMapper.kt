/*
 * Converts a CoppaAge model into a GenericEvent whose map always holds exactly three keys:
 * coppa_birth_year, coppa_age and coppa_eligible_age, all copied without any change.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.CoppaAge

class CoppaAgeGenericMapper {
    fun map(from: CoppaAge): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        params["coppa_birth_year"] = from.coppa_birth_year
        params["coppa_age"] = from.coppa_age
        params["coppa_eligible_age"] = from.coppa_eligible_age
        return GenericEvent(eventType, params)
    }
}
