/*
 * Flattens a GoToPage event into a GenericEvent, copying its event_type and putting six page
 * fields into a property map under keys named like the fields.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.GoToPage

class GoToPageGenericMapper {
	fun map(from: GoToPage): GenericEvent {
		val event_type = from.event_type
		// Unlike the optional keys skipped in other mappers, all six keys here are always written,
		// so every resulting map has exactly six entries.
		val map_properties = HashMap<String, Any?>()
		map_properties["book_id"] = from.book_id
		map_properties["book_title"] = from.book_title
		map_properties["chapter_name"] = from.chapter_name
		map_properties["chapter_href"] = from.chapter_href
		map_properties["page_number"] = from.page_number
		map_properties["total_pages"] = from.total_pages
		return GenericEvent(event_type, map_properties)
	}
}
