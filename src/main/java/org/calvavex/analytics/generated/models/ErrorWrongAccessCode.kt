/*
 * Describes a rejected access code for a user; every field is optional except event_type, which
 * defaults to the class name.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class ErrorWrongAccessCode(
        val user_id: String? = null,
        val access_code: String? = null,
        val error_message: String? = null,
        val device_id: String? = null,
        val client_id: String? = null,
        val browser_id: String? = null,
        val local_storage_id: String? = null,
        val event_type: String = "ErrorWrongAccessCode"
) : AnalyticsEvent
