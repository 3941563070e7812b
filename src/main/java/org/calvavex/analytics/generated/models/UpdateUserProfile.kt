package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class UpdateUserProfile(
    val target_profile_id: String?,
    val profile_date_of_birth: String?,
    val profile_gender: String?,
    val profile_name: String? = null,
    val profile_avatar_id: String? = null,
    val event_type: String? = "UpdateUserProfile"
) : AnalyticsEvent {

    /**
     * Nullable fields compare with ==, so two instances whose fields are all null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateUserProfile) return false
        if (this.target_profile_id != other.target_profile_id) return false
        if (this.profile_date_of_birth != other.profile_date_of_birth) return false
        if (this.profile_gender != other.profile_gender) return false
        if (this.profile_name != other.profile_name) return false
        if (this.profile_avatar_id != other.profile_avatar_id) return false
        if (this.event_type != other.event_type) return false
        return true
    }

    override fun hashCode(): Int {
        // Each field contributes 0 when null.
        val _hash = (((((target_profile_id?.hashCode() ?: 0) * 31 + (profile_date_of_birth?.hashCode() ?: 0)) * 31 + (profile_gender?.hashCode() ?: 0)) * 31 + (profile_name?.hashCode() ?: 0)) * 31 + (profile_avatar_id?.hashCode() ?: 0)) * 31 + (event_type?.hashCode() ?: 0)
        return _hash
    }

    override fun toString(): String {
        return "UpdateUserProfile(target_profile_id=$target_profile_id, profile_date_of_birth=$profile_date_of_birth, profile_gender=$profile_gender, profile_name=$profile_name, profile_avatar_id=$profile_avatar_id, event_type=$event_type)"
    }
}
