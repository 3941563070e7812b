/*
 * Converts an AutoPlayerSettingChanged model into a GenericEvent that always holds
 * is_autoplayer_on and holds country only when it is non-null, so the map has one or two entries.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.AutoPlayerSettingChanged

class AutoPlayerSettingChangedGenericMapper {

    fun map(from: AutoPlayerSettingChanged) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("is_autoplayer_on", from.is_autoplayer_on)
        from.country?.let { data.put("country", it) }
        return GenericEvent(from.event_type, data)
    }

}
