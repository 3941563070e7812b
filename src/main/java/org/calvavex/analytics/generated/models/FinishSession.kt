/*
 * Session-end event holding a screen name, a timeout flag and an event type, with hand-written
 * equality, hash and string forms over those three. Setters are private, and nothing here assigns
 * them.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class FinishSession : AnalyticsEvent {
    var event_type: String? = null
        private set
    var screen_name: String? = null
        private set
    var timeout_reached: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FinishSession) return false
        if (screen_name != other.screen_name) return false
        if (timeout_reached != other.timeout_reached) return false
        if (event_type != other.event_type) return false
        return true
    }

    /**
     * Folds the fields in order; e.g. null screen, timeout true and null type give (0 + 1) * 31 +
     * 0 = 31.
     */
    override fun hashCode(): Int {
        val result = (screen_name?.hashCode() ?: 0) * 31
        return (result + (if (timeout_reached) 1 else 0)) * 31 + (event_type?.hashCode() ?: 0)
    }

    override fun toString(): String =
            "FinishSession(screen_name=$screen_name, timeout_reached=$timeout_reached, event_type=$event_type)"
}
