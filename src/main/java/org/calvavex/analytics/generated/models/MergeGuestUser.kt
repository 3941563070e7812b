/*
 * Event for merging a guest into user_id; all three ids are required non-null strings.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class MergeGuestUser(
    val merged_guest_token: String,
    val merged_guest_user_id: String,
    val user_id: String,
    val event_type: String = "MergeGuestUser"
) : AnalyticsEvent
