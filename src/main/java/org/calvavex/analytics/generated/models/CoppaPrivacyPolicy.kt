/*
 * Immutable analytics event recording whether the privacy policy was accepted; equality and
 * hashing use that flag and event_type.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Analytic event
 */
class CoppaPrivacyPolicy(
        val coppa_privacy_policy_accepted: Boolean,

        val event_type: String = "CoppaPrivacyPolicy"
) : AnalyticsEvent {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CoppaPrivacyPolicy) return false
        if (coppa_privacy_policy_accepted != o.coppa_privacy_policy_accepted) return false
        if (event_type != o.event_type) return false
        return true
    }

    /**
     * For example, an accepted policy seeds 1 and gives 31 + event_type.hashCode(), while a
     * declined one gives just event_type.hashCode().
     */
    override fun hashCode(): Int {
        // booleans hash as 1 or 0
        var result = if (coppa_privacy_policy_accepted) 1 else 0
        result = 31 * result + (event_type.hashCode())
        return result
    }

    override fun toString(): String {
        return "CoppaPrivacyPolicy(coppa_privacy_policy_accepted=$coppa_privacy_policy_accepted, event_type=$event_type)"
    }
}
