/*
 * Converts a BookDetails model into a GenericEvent: book_id, book_title, book_version and
 * referring_screen are always put, and each of the ten optional descriptive fields below is added
 * only when it is non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BookDetails

class BookDetailsGenericMapper {

    fun map(from: BookDetails) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("book_id", from.book_id)
        data.put("book_title", from.book_title)
        data.put("book_version", from.book_version)
        data.put("referring_screen", from.referring_screen)
        // Null optionals leave their keys absent, so the map holds between four and fourteen
        // entries; for example, with only category_title and category_id set it holds six.
        from.publisher_name?.let { data.put("publisher_name", it) }
        from.category_title?.let { data.put("category_title", it) }
        from.category_id?.let { data.put("category_id", it) }
        from.collection_name?.let { data.put("collection_name", it) }
        from.collection_id?.let { data.put("collection_id", it) }
        from.shelf_title?.let { data.put("shelf_title", it) }
        from.banner_id?.let { data.put("banner_id", it) }
        from.referring_meta?.let { data.put("referring_meta", it) }
        from.country?.let { data.put("country", it) }
        from.tip_id?.let { data.put("tip_id", it) }
        return GenericEvent(from.event_type, data)
    }

}
