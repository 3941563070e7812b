/*
 * Records user engagement with an optional source string. equals, hashCode and toString cover the
 * source and event_type.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class UserEngagement(
    val user_engagement_source: String? = null,
    val event_type: String = "UserEngagement"
) : AnalyticsEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserEngagement) return false
        if (this.user_engagement_source != other.user_engagement_source) return false
        if (this.event_type != other.event_type) return false
        return true
    }

    override fun hashCode(): Int {
        // A null source contributes 0, so the hash is then just event_type.hashCode(). For the
        // default tag, that is the hash of "UserEngagement".
        val _hash = (if (user_engagement_source != null) user_engagement_source.hashCode() else 0) * 31 + event_type.hashCode()
        return _hash
    }

    override fun toString(): String {
        return "UserEngagement(user_engagement_source=$user_engagement_source, event_type=$event_type)"
    }
}
