/*
 * Maps an ErrorWrongAccessCode model to a GenericEvent using the same seven optional keys as the
 * ErrorAlreadyLogedInUserAccessingProject mapper. Each key is written only when its value is
 * non-null, so the map may be empty.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.ErrorWrongAccessCode

class ErrorWrongAccessCodeGenericMapper {
    fun map(from: ErrorWrongAccessCode): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        // Every field follows the same read-check-write pattern. For example, a model with
        // user_id, access_code and browser_id set and the rest null produces a map with those
        // three keys only.
        val user_id = from.user_id
        if (user_id != null)  params["user_id"] = user_id
        val access_code = from.access_code
        if (access_code != null)  params["access_code"] = access_code
        val error_message = from.error_message
        if (error_message != null)  params["error_message"] = error_message
        val device_id = from.device_id
        if (device_id != null)  params["device_id"] = device_id
        val client_id = from.client_id
        if (client_id != null)  params["client_id"] = client_id
        val browser_id = from.browser_id
        if (browser_id != null)  params["browser_id"] = browser_id
        val local_storage_id = from.local_storage_id
        if (local_storage_id != null)  params["local_storage_id"] = local_storage_id
        return GenericEvent(eventType, params)
    }
}
