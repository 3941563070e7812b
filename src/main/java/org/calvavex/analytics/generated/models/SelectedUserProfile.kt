/*
 * Analytics event holding a target profile id and an event type, with equality, hashing and text
 * form written by hand over just those two fields.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class SelectedUserProfile : AnalyticsEvent {
    /**
     * Both properties are lateinit with private setters, so equals (past its identity check),
     * hashCode and toString throw UninitializedPropertyAccessException until both are set.
     */
    lateinit var target_profile_id: String
        private set
    lateinit var event_type: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedUserProfile) return false
        if (target_profile_id != other.target_profile_id) return false
        if (event_type != other.event_type) return false
        return true
    }

    /**
     * For example, with both strings "a" (hash 97), the result is 31*97+97 = 3104.
     */
    override fun hashCode(): Int {
        var result = target_profile_id.hashCode()
        result = 31 * result + event_type.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectedUserProfile(target_profile_id=$target_profile_id, event_type=$event_type)"
    }
}
