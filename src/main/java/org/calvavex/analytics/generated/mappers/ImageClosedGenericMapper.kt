/*
 * Flattens an ImageClosed event into a GenericEvent with the same keys as the ImageZoom mapper:
 * book_id, book_title and selected_image always, and country only when non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.ImageClosed

class ImageClosedGenericMapper {
	fun map(from: ImageClosed): GenericEvent {
		val event_type = from.event_type
		val map_properties = HashMap<String, Any?>()
		map_properties["book_id"] = from.book_id
		map_properties["book_title"] = from.book_title
		map_properties["selected_image"] = from.selected_image
		// A null country leaves the key out, so the map holds three or four entries.
		from.country?.let {
			map_properties["country"] = it
		}
		return GenericEvent(event_type, map_properties)
	}
}
