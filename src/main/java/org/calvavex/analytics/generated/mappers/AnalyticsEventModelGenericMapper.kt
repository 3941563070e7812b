/*
 * Flattens an AnalyticsEventModel into a GenericEvent, keeping the timestamp, version and
 * attributes but writing null for device, application and session.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.AnalyticsEventModel

class AnalyticsEventModelGenericMapper {

    fun map(from: AnalyticsEventModel) : GenericEvent {
        val data = HashMap<String, Any?>()
        // nested models are not mapped and are sent as null
        data.put("device", from.device.let { null })
        data.put("event_timestamp", from.event_timestamp)
        data.put("event_version", from.event_version)
        data.put("application", from.application.let { null })
        data.put("session", from.session.let { null })
        data.put("attributes", from.attributes)
        // `!!` throws NullPointerException when event_type is null, so it must be set before
        // mapping.
        return GenericEvent(from.event_type!!, data)
    }

}
