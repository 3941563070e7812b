/*
 * Immutable analytics event holding a birth year, an age and an eligibility flag, with equality
 * and hashing over those three values plus event_type.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Analytic event
 */
class CoppaAge(
        val coppa_birth_year: String,
        val coppa_age: Int,
        val coppa_eligible_age: Boolean,

        val event_type: String = "CoppaAge"
) : AnalyticsEvent {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CoppaAge) return false
        if (coppa_birth_year != o.coppa_birth_year) return false
        if (coppa_age != o.coppa_age) return false
        if (coppa_eligible_age != o.coppa_eligible_age) return false
        if (event_type != o.event_type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = coppa_birth_year.hashCode()
        // The age is added as its own Int value, so ages 10 and 11 with the same other fields
        // differ by 31 * 31 = 961 in the final hash, ignoring overflow wrap.
        result = 31 * result + (coppa_age)
        // booleans hash as 1 or 0
        result = 31 * result + (if (coppa_eligible_age) 1 else 0)
        result = 31 * result + (event_type.hashCode())
        return result
    }

    override fun toString(): String {
        return "CoppaAge(coppa_birth_year=$coppa_birth_year, coppa_age=$coppa_age, coppa_eligible_age=$coppa_eligible_age, event_type=$event_type)"
    }
}
