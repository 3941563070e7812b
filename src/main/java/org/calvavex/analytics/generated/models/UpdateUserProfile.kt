/*
 * Holds profile fields for a user-profile update as nullable strings. event_type has no default
 * here and starts null like the rest. Equality, hashing and toString read all six fields in one
 * order.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class UpdateUserProfile : AnalyticsEvent {
    /**
     * Each property starts null and has a private setter, so only code inside this class can
     * assign it. Readers must handle null.
     */
    var target_profile_id: String? = null
        private set
    var profile_date_of_birth: String? = null
        private set
    var profile_gender: String? = null
        private set
    var profile_name: String? = null
        private set
    var profile_avatar_id: String? = null
        private set
    var event_type: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateUserProfile) return false
        // Kotlin != treats two nulls as equal, and null versus a value as unequal.
        if (this.target_profile_id != other.target_profile_id) return false
        if (this.profile_date_of_birth != other.profile_date_of_birth) return false
        if (this.profile_gender != other.profile_gender) return false
        if (this.profile_name != other.profile_name) return false
        if (this.profile_avatar_id != other.profile_avatar_id) return false
        if (this.event_type != other.event_type) return false
        return true
    }

    /**
     * With every field null, the result is 0.
     */
    override fun hashCode(): Int {
        // Each field contributes 0 when null.
        val _hash = (((((target_profile_id?.hashCode() ?: 0) * 31 + (profile_date_of_birth?.hashCode() ?: 0)) * 31 + (profile_gender?.hashCode() ?: 0)) * 31 + (profile_name?.hashCode() ?: 0)) * 31 + (profile_avatar_id?.hashCode() ?: 0)) * 31 + (event_type?.hashCode() ?: 0)
        return _hash
    }

    override fun toString(): String {
        return "UpdateUserProfile(target_profile_id=$target_profile_id, profile_date_of_birth=$profile_date_of_birth, profile_gender=$profile_gender, profile_name=$profile_name, profile_avatar_id=$profile_avatar_id, event_type=$event_type)"
    }
}
