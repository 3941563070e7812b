/*
 * Records a new account registration; auth_provider, user_id, project_id and accept_privacy_policy
 * are required, while the remaining profile, referral and deep-link fields default to null.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class Registration(
    val auth_provider: String,
    val user_id: String,
    val project_id: String,
    val accept_privacy_policy: Boolean,
    val access_code: String? = null,
    val referrer_user_id: String? = null,
    val referrer_device_id: String? = null,
    val deep_link_project_code: String? = null,
    val deep_link_site_code: String? = null,
    val gender: String? = null,
    val age: Int? = null,
    val event_type: String = "Registration"
) : AnalyticsEvent
