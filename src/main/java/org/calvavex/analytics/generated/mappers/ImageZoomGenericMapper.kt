/*
 * Flattens an ImageZoom event into a GenericEvent whose map always carries book_id, book_title and
 * selected_image.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.ImageZoom

class ImageZoomGenericMapper {
	fun map(from: ImageZoom): GenericEvent {
		val event_type = from.event_type
		val map_properties = HashMap<String, Any?>()
		map_properties["book_id"] = from.book_id
		map_properties["book_title"] = from.book_title
		map_properties["selected_image"] = from.selected_image
		// Country is added only when non-null, so the map holds three or four keys.
		from.country?.let {
			map_properties["country"] = it
		}
		return GenericEvent(event_type, map_properties)
	}
}
