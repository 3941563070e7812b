package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * @param user_id [OPTIONAL] Provided user id
 * @param access_code [OPTIONAL] Access code
 * @param error_message [OPTIONAL] Error message
 * @param device_id [OPTIONAL] Device ID
 * @param client_id [OPTIONAL] Client ID
 * @param browser_id [OPTIONAL] Browser ID
 * @param local_storage_id [OPTIONAL] Local storage ID
 * @param event_type Event type
 */
data class ErrorAlreadyLogedInUserAccessingProject(
    val user_id: String? = null,
    val access_code: String? = null,
    val error_message: String? = null,
    val device_id: String? = null,
    val client_id: String? = null,
    val browser_id: String? = null,
    val local_storage_id: String? = null,
    val event_type: String = "ErrorAlreadyLogedInUserAccessingProject"
) : AnalyticsEvent
