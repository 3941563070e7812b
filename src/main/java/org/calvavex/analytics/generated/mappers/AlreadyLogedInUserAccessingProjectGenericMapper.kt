/*
 * Converts an AlreadyLogedInUserAccessingProject model into a GenericEvent: user_id and project_id
 * are always put, and the five identifier fields are added only when they are non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.AlreadyLogedInUserAccessingProject

class AlreadyLogedInUserAccessingProjectGenericMapper {

    fun map(from: AlreadyLogedInUserAccessingProject) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("user_id", from.user_id)
        data.put("project_id", from.project_id)
        // A null optional leaves its key out of the map rather than storing null, so consumers
        // should treat a missing key as unset.
        from.access_code?.let { data.put("access_code", it) }
        from.device_id?.let { data.put("device_id", it) }
        from.client_id?.let { data.put("client_id", it) }
        from.browser_id?.let { data.put("browser_id", it) }
        from.local_storage_id?.let { data.put("local_storage_id", it) }
        return GenericEvent(from.event_type, data)
    }

}
