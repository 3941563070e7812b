/*
 * Carries browser-capability analytics data in properties that only this class can assign, and
 * compares, hashes and prints instances field by field in a fixed order. local_storage_id and
 * event_type are lateinit, so each of the three overrides reads them and throws
 * UninitializedPropertyAccessException if either is still unset.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class BrowserCapabilites : AnalyticsEvent {
    lateinit var local_storage_id: String
        private set
    /**
     * The five nullable fields start as null, and two nulls count as equal.
     */
    var js_browser_id: String? = null
        private set
    var cookies_supported: String? = null
        private set
    var cookies_enabled: String? = null
        private set
    var local_storage_supported: String? = null
        private set
    var local_storage_id_is_new: String? = null
        private set
    lateinit var event_type: String
        private set

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is BrowserCapabilites) return false
        if (local_storage_id != o.local_storage_id) return false
        if (js_browser_id != o.js_browser_id) return false
        if (cookies_supported != o.cookies_supported) return false
        if (cookies_enabled != o.cookies_enabled) return false
        if (local_storage_supported != o.local_storage_supported) return false
        if (local_storage_id_is_new != o.local_storage_id_is_new) return false
        if (event_type != o.event_type) return false
        return true
    }

    /**
     * Starts from local_storage_id and folds in each later field as 31 * result + field hash, with
     * null fields adding 0; Int overflow wraps silently instead of failing.
     */
    override fun hashCode(): Int {
        var result = local_storage_id.hashCode()
        result = 31 * result + (js_browser_id?.hashCode() ?: 0)
        result = 31 * result + (cookies_supported?.hashCode() ?: 0)
        result = 31 * result + (cookies_enabled?.hashCode() ?: 0)
        result = 31 * result + (local_storage_supported?.hashCode() ?: 0)
        result = 31 * result + (local_storage_id_is_new?.hashCode() ?: 0)
        result = 31 * result + (event_type.hashCode())
        return result
    }

    override fun toString(): String {
        return "BrowserCapabilites(local_storage_id=$local_storage_id, js_browser_id=$js_browser_id, cookies_supported=$cookies_supported, cookies_enabled=$cookies_enabled, local_storage_supported=$local_storage_supported, local_storage_id_is_new=$local_storage_id_is_new, event_type=$event_type)"
    }
}
