/*
 * Carries one access-code login as an AnalyticsEvent; only user_id and project_id are required,
 * and the rest default to null.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class LoginWithAccessCode(
    val user_id: String,
    val project_id: String,
    val access_code: String? = null,
    val device_id: String? = null,
    val client_id: String? = null,
    val browser_id: String? = null,
    val local_storage_id: String? = null,
    val event_type: String = "LoginWithAccessCode"
) : AnalyticsEvent
