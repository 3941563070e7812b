/*
 * Records a user login for a project; every field besides user_id and project_id is optional and
 * defaults to null, except event_type, which defaults to "Login".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class Login(
    val user_id: String,
    val project_id: String,
    val auth_provider: String? = null,
    val deep_link_project_code: String? = null,
    val deep_link_site_code: String? = null,
    val device_id: String? = null,
    val client_id: String? = null,
    val browser_id: String? = null,
    val local_storage_id: String? = null,
    val event_type: String = "Login"
) : AnalyticsEvent
