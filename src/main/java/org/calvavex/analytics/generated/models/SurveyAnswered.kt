/*
 * Holds four survey answers as immutable strings plus an event_type tag, and gives the class value
 * semantics. equals, hashCode and toString all read the same five fields in the same order, so two
 * instances built from equal answers compare equal and hash alike.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class SurveyAnswered(
    val child_gender: String,
    val child_age_range: String,
    val amount_of_children: String,
    val relationship_to_children: String,
    val event_type: String = "SurveyAnswered"
) : AnalyticsEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so only a SurveyAnswered passes this check. A caller-supplied
        // event_type is compared like any other field.
        if (other !is SurveyAnswered) return false
        if (this.child_gender != other.child_gender) return false
        if (this.child_age_range != other.child_age_range) return false
        if (this.amount_of_children != other.amount_of_children) return false
        if (this.relationship_to_children != other.relationship_to_children) return false
        if (this.event_type != other.event_type) return false
        return true
    }

    override fun hashCode(): Int {
        val _hash = (((child_gender.hashCode() * 31 + child_age_range.hashCode()) * 31 + amount_of_children.hashCode()) * 31 + relationship_to_children.hashCode()) * 31 + event_type.hashCode()
        return _hash
    }

    override fun toString(): String {
        return "SurveyAnswered(child_gender=$child_gender, child_age_range=$child_age_range, amount_of_children=$amount_of_children, relationship_to_children=$relationship_to_children, event_type=$event_type)"
    }
}
