/*
 * Converts a BannerClicked model into a GenericEvent whose data map always has exactly one entry,
 * banner_id.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BannerClicked

class BannerClickedGenericMapper {

    fun map(from: BannerClicked) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("banner_id", from.banner_id)
        return GenericEvent(from.event_type, data)
    }

}
