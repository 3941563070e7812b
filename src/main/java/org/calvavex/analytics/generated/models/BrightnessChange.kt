/*
 * Holds one brightness-level analytics event for a book as an immutable value; equals, hashCode
 * and toString all read the same five fields, so instances that compare equal also hash equally
 * and print the same.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Only country may be null; event_type defaults to the class name, but a caller can pass another
 * value, and that value then takes part in equality.
 */
class BrightnessChange(
        val book_id: String,
        val book_title: String,
        val brightness_level: String,
        val country: String? = null,

        val event_type: String = "BrightnessChange"
) : AnalyticsEvent {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is BrightnessChange) return false
        if (book_id != o.book_id) return false
        if (book_title != o.book_title) return false
        if (brightness_level != o.brightness_level) return false
        if (country != o.country) return false
        if (event_type != o.event_type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = book_id.hashCode()
        result = 31 * result + (book_title.hashCode())
        result = 31 * result + (brightness_level.hashCode())
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (event_type.hashCode())
        return result
    }

    override fun toString(): String {
        return "BrightnessChange(book_id=$book_id, book_title=$book_title, brightness_level=$brightness_level, country=$country, event_type=$event_type)"
    }
}
