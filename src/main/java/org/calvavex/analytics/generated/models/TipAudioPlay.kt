/*
 * Records a tip audio play with an Int tip_id, unlike the String id on the pause and completed
 * events. It is compared and hashed by tip_id and event_type.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class TipAudioPlay(
    val tip_id: Int,
    val event_type: String = "TipAudioPlay"
) : AnalyticsEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TipAudioPlay) return false
        if (this.tip_id != other.tip_id) return false
        if (this.event_type != other.event_type) return false
        return true
    }

    override fun hashCode(): Int {
        // The Int id is used directly: tip_id 2 gives 62 plus event_type.hashCode().
        val _hash = tip_id * 31 + event_type.hashCode()
        return _hash
    }

    override fun toString(): String {
        return "TipAudioPlay(tip_id=$tip_id, event_type=$event_type)"
    }
}
