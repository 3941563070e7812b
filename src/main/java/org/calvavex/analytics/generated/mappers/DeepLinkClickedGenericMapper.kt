/*
 * Maps a DeepLinkClicked model to a GenericEvent. deep_link and deep_link_project_code are always
 * written. Site code, book id and book version are each added only when non-null, and book_version
 * is the only value transformed before storing.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.DeepLinkClicked

class DeepLinkClickedGenericMapper {
    fun map(from: DeepLinkClicked): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        params["deep_link"] = from.deep_link
        params["deep_link_project_code"] = from.deep_link_project_code
        val deep_link_site_code = from.deep_link_site_code
        if (deep_link_site_code != null)  params["deep_link_site_code"] = deep_link_site_code
        val book_id = from.book_id
        if (book_id != null)  params["book_id"] = book_id
        val book_version = from.book_version
        // The version is stored as the result of toInt(), so the map holds an Int for this key
        // whenever it is present.
        if (book_version != null)  params["book_version"] = book_version.toInt()
        return GenericEvent(eventType, params)
    }
}
