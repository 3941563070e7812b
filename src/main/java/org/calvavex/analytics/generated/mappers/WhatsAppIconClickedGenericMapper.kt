/*
 * Converts a WhatsAppIconClicked model into a GenericEvent with its event_type and one attribute
 * keyed exactly as whatsAppDeepLink. This key is in camel case, unlike the snake_case keys of the
 * other mappers.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.WhatsAppIconClicked

internal class WhatsAppIconClickedGenericMapper {
    fun map(from: WhatsAppIconClicked): GenericEvent {
        val eventType = from.event_type
        val attributes = HashMap<String, Any>()
        attributes.put("whatsAppDeepLink", from.whatsAppDeepLink)
        return GenericEvent(eventType, attributes)
    }
}
