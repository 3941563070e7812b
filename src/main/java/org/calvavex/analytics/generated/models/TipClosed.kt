/*
 * Records the closing of a tip identified by a string tip_id, with value equality, hashing and a
 * readable toString over tip_id and event_type.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class TipClosed(
    val tip_id: String,
    val event_type: String = "TipClosed"
) : AnalyticsEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only a TipClosed passes, so other tip events with the same tip_id stay unequal.
        if (other !is TipClosed) return false
        if (this.tip_id != other.tip_id) return false
        if (this.event_type != other.event_type) return false
        return true
    }

    override fun hashCode(): Int {
        val _hash = tip_id.hashCode() * 31 + event_type.hashCode()
        return _hash
    }

    override fun toString(): String {
        return "TipClosed(tip_id=$tip_id, event_type=$event_type)"
    }
}
