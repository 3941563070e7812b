/*
 * Redirect event holding three nullable strings that only this class may assign, since each setter
 * is private and there is no constructor taking them; equality, hashing and text form are written
 * by hand over all three.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class Redirect : AnalyticsEvent {
    var event_type: String? = null
        private set
    var redirect_to: String? = null
        private set
    var screen_name: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Redirect) return false

        if (screen_name != other.screen_name) return false
        if (redirect_to != other.redirect_to) return false
        if (event_type != other.event_type) return false

        return true
    }

    /**
     * Folds screen_name, redirect_to and event_type in that order with multiplier 31, each null
     * counting as 0; for example, all three null gives 0.
     */
    override fun hashCode(): Int {
        var result = screen_name?.hashCode() ?: 0
        result = 31 * result + (redirect_to?.hashCode() ?: 0)
        result = 31 * result + (event_type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Redirect(screen_name=$screen_name, redirect_to=$redirect_to, event_type=$event_type)"
    }
}
