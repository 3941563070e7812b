/*
 * Records an unlike of a specific book version as an immutable value with two required identifiers
 * and an event_type tag defaulting to "BookUnliked".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class BookUnliked(val book_id: String, val book_version: String, val event_type: String = "BookUnliked") : AnalyticsEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookUnliked) return false
        if (book_id != other.book_id) return false
        if (book_version != other.book_version) return false
        if (event_type != other.event_type) return false
        return true
    }

    /**
     * Example: book_id "a" (97) and book_version "b" (98) give 97 * 31 + 98 = 3105 before the hash
     * of event_type is folded in.
     */
    override fun hashCode(): Int {
        var result = book_id.hashCode()
        result = result * 31 + book_version.hashCode()
        result = result * 31 + event_type.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookUnliked(book_id=$book_id, book_version=$book_version, event_type=$event_type)"
    }
}
