/*
 * Describes a text-to-speech play for one book, with an optional country and an overridable
 * event_type. Equality, hashing and toString all cover the same four fields.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class TTSPlay(
    val book_id: String,
    val book_title: String,
    val country: String? = null,
    val event_type: String = "TTSPlay"
) : AnalyticsEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TTSPlay) return false
        if (this.book_id != other.book_id) return false
        if (this.book_title != other.book_title) return false
        // Kotlin's != on nullable strings is null-safe: two null countries are equal, but null and
        // a value are not.
        if (this.country != other.country) return false
        if (this.event_type != other.event_type) return false
        return true
    }

    override fun hashCode(): Int {
        // A null country contributes 0, which fits equals treating two nulls as equal.
        val _hash = ((book_id.hashCode() * 31 + book_title.hashCode()) * 31 + (if (country != null) country.hashCode() else 0)) * 31 + event_type.hashCode()
        return _hash
    }

    override fun toString(): String {
        return "TTSPlay(book_id=$book_id, book_title=$book_title, country=$country, event_type=$event_type)"
    }
}
