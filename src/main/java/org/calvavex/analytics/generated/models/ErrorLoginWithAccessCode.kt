/*
 * Describes a failed access-code login; every field except event_type is nullable and defaults to
 * null, so callers pass only the identifiers they have.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class ErrorLoginWithAccessCode(
        val access_code: String? = null,
        val error_message: String? = null,
        val device_id: String? = null,
        val client_id: String? = null,
        val browser_id: String? = null,
        val local_storage_id: String? = null,
        val event_type: String = "ErrorLoginWithAccessCode"
) : AnalyticsEvent
