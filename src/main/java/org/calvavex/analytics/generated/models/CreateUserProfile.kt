package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Event triggered when user creates a profile.
 *
 * @param target_profile_id Target profile's ID
 * @param profile_date_of_birth Date of birth of profile
 * @param profile_gender Gender of profile
 * @param profile_name [OPTIONAL] Name of profile
 * @param profile_avatar_id [OPTIONAL] Avatar ID profile applied
 * @param event_type Event type
 */
data class CreateUserProfile(
    val target_profile_id: String,
    val profile_date_of_birth: String,
    val profile_gender: String,
    val profile_name: String?,
    val profile_avatar_id: String?,
    val event_type: String
) : AnalyticsEvent
