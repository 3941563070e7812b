/*
 * Records completion of a tip with an Int tip_id. equals, hashCode and toString use tip_id and
 * event_type.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class TipCompleted(
    val tip_id: Int,
    val event_type: String = "TipCompleted"
) : AnalyticsEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TipCompleted) return false
        if (this.tip_id != other.tip_id) return false
        if (this.event_type != other.event_type) return false
        return true
    }

    override fun hashCode(): Int {
        // Negative ids work too: tip_id -1 gives -31 plus event_type.hashCode().
        val _hash = tip_id * 31 + event_type.hashCode()
        return _hash
    }

    override fun toString(): String {
        return "TipCompleted(tip_id=$tip_id, event_type=$event_type)"
    }
}
