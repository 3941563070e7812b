/*
 * Converts a BrowserCapabilites model into a GenericEvent whose parameters describe storage and
 * cookie support. local_storage_id is the only key that is always written. The five other fields
 * are each added only when non-null, so the map can hold anywhere from one to six entries.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BrowserCapabilites

class BrowserCapabilitesGenericMapper {
    fun map(from: BrowserCapabilites): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        // This key is stored unconditionally, so it is present even if the model's value is null,
        // since the map accepts null values.
        params["local_storage_id"] = from.local_storage_id
        // Each optional field below follows the same pattern: it is read once into a local, and
        // its key is skipped when null. For example, if only cookies_enabled is set, the map holds
        // local_storage_id and cookies_enabled.
        val js_browser_id = from.js_browser_id
        if (js_browser_id != null)  params["js_browser_id"] = js_browser_id
        val cookies_supported = from.cookies_supported
        if (cookies_supported != null)  params["cookies_supported"] = cookies_supported
        val cookies_enabled = from.cookies_enabled
        if (cookies_enabled != null)  params["cookies_enabled"] = cookies_enabled
        val local_storage_supported = from.local_storage_supported
        if (local_storage_supported != null)  params["local_storage_supported"] = local_storage_supported
        val local_storage_id_is_new = from.local_storage_id_is_new
        if (local_storage_id_is_new != null)  params["local_storage_id_is_new"] = local_storage_id_is_new
        return GenericEvent(eventType, params)
    }
}
