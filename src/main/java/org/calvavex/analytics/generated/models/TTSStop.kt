/*
 * Describes a text-to-speech stop for one book, with the same fields as TTSPlay. equals, hashCode
 * and toString all cover book_id, book_title, the optional country and event_type.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class TTSStop(
    val book_id: String,
    val book_title: String,
    val country: String? = null,
    val event_type: String = "TTSStop"
) : AnalyticsEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because of this type check, a TTSStop never equals a TTSPlay, even when every field and
        // the event_type match.
        if (other !is TTSStop) return false
        if (this.book_id != other.book_id) return false
        if (this.book_title != other.book_title) return false
        if (this.country != other.country) return false
        if (this.event_type != other.event_type) return false
        return true
    }

    override fun hashCode(): Int {
        val _hash = ((book_id.hashCode() * 31 + book_title.hashCode()) * 31 + (if (country != null) country.hashCode() else 0)) * 31 + event_type.hashCode()
        return _hash
    }

    override fun toString(): String {
        return "TTSStop(book_id=$book_id, book_title=$book_title, country=$country, event_type=$event_type)"
    }
}
