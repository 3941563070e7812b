/*
 * Converts a CategorySelection model into a GenericEvent. The category id, category title and
 * referring screen are always written, and parent category, referring meta and country are added
 * only when present. parent_category_id is the only field that is converted on the way through
 * rather than copied.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.CategorySelection

class CategorySelectionGenericMapper {
    fun map(from: CategorySelection): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        params["category_id"] = from.category_id
        params["category_title"] = from.category_title
        params["referring_screen"] = from.referring_screen
        val parent_category_id = from.parent_category_id
        // The map receives the result of toInt(), not the model's own value, so whatever reads
        // this key sees an Int.
        if (parent_category_id != null)  params["parent_category_id"] = parent_category_id.toInt()
        val parent_category_name = from.parent_category_name
        if (parent_category_name != null)  params["parent_category_name"] = parent_category_name
        // referring_meta and country follow the same rule: their keys exist only when the model's
        // value is non-null.
        val referring_meta = from.referring_meta
        if (referring_meta != null)  params["referring_meta"] = referring_meta
        val country = from.country
        if (country != null)  params["country"] = country
        return GenericEvent(eventType, params)
    }
}
