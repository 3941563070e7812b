/*
 * Converts a BookImpression model into a GenericEvent: book_id and product_list are always put,
 * and book_title is added only when it is non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BookImpression

class BookImpressionGenericMapper {

    fun map(from: BookImpression) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("book_id", from.book_id)
        data.put("product_list", from.product_list)
        from.book_title?.let { data.put("book_title", it) }
        return GenericEvent(from.event_type, data)
    }

}
