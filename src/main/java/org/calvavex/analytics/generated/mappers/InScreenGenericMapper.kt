/*
 * Flattens an InScreen event into a GenericEvent keyed by screen_name, adding country and
 * ui_language only when each is non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.InScreen

class InScreenGenericMapper {
	fun map(from: InScreen): GenericEvent {
		val event_type = from.event_type
		val map_properties = HashMap<String, Any?>()
		map_properties["screen_name"] = from.screen_name
		// Each optional is checked on its own, so the map holds one to three keys; with only
		// country set, it has two.
		from.country?.let {
			map_properties["country"] = it
		}
		from.ui_language?.let {
			map_properties["ui_language"] = it
		}
		return GenericEvent(event_type, map_properties)
	}
}
