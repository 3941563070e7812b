/*
 * Flattens an InScreenSelection event into a GenericEvent that always stores screen_name and adds
 * list_name, list_selection, list_options and country only when each is non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.InScreenSelection

class InScreenSelectionGenericMapper {
	fun map(from: InScreenSelection): GenericEvent {
		val event_type = from.event_type
		val map_properties = HashMap<String, Any?>()
		map_properties["screen_name"] = from.screen_name
		// An absent optional leaves no key at all rather than a null entry, so consumers see one
		// to five keys; with only list_name set there are two.
		from.list_name?.let {
			map_properties["list_name"] = it
		}
		from.list_selection?.let {
			map_properties["list_selection"] = it
		}
		from.list_options?.let {
			map_properties["list_options"] = it
		}
		from.country?.let {
			map_properties["country"] = it
		}
		return GenericEvent(event_type, map_properties)
	}
}
