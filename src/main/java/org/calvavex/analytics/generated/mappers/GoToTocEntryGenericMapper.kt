/*
 * Flattens a GoToTocEntry event into a GenericEvent whose map always holds book_id, book_title and
 * toc_entry_title, plus toc_entry_href and country only when non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.GoToTocEntry

class GoToTocEntryGenericMapper {
	fun map(from: GoToTocEntry): GenericEvent {
		val event_type = from.event_type
		val map_properties = HashMap<String, Any?>()
		map_properties["book_id"] = from.book_id
		map_properties["book_title"] = from.book_title
		map_properties["toc_entry_title"] = from.toc_entry_title
		// A null optional leaves its key out rather than storing null, so the map has 3 to 5 keys:
		// 4 when only the href is null.
		from.toc_entry_href?.let {
			map_properties["toc_entry_href"] = it
		}
		from.country?.let {
			map_properties["country"] = it
		}
		return GenericEvent(event_type, map_properties)
	}
}
