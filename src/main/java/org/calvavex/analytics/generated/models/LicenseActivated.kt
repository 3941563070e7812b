/*
 * Records a license activated through a deep link and its project code; user and site code are
 * optional, the tag defaults to "LicenseActivated".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class LicenseActivated(
    val deep_link: String,
    val deep_link_project_code: String,
    val user_id: String? = null,
    val deep_link_site_code: String? = null,
    val event_type: String = "LicenseActivated"
) : AnalyticsEvent
