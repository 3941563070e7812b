/*
 * Converts a ViewAllTips model into a GenericEvent that keeps its event_type and carries
 * tip_category_id as its only attribute.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.ViewAllTips

internal class ViewAllTipsGenericMapper {
    fun map(from: ViewAllTips): GenericEvent {
        val eventType = from.event_type
        val attributes = HashMap<String, Any>()
        attributes.put("tip_category_id", from.tip_category_id)
        return GenericEvent(eventType, attributes)
    }
}
