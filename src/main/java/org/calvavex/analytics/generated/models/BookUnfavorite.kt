/*
 * Records removal of a book from favorites: book_id and book_version are required, book_title is
 * optional, and event_type defaults to "BookUnfavorite". equals, hashCode and toString all cover
 * these four properties in declaration order.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class BookUnfavorite(val book_id: String, val book_version: String, val book_title: String? = null, val event_type: String = "BookUnfavorite") : AnalyticsEvent {

    /**
     * Two events that differ only in book_title, including null versus a title, are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookUnfavorite) return false
        if (book_id != other.book_id) return false
        if (book_version != other.book_version) return false
        if (book_title != other.book_title) return false
        if (event_type != other.event_type) return false
        return true
    }

    /**
     * Uses the same 31-multiplier fold and field order as equals, so both must change together
     * when a property is added.
     */
    override fun hashCode(): Int {
        var result = book_id.hashCode()
        result = result * 31 + book_version.hashCode()
        result = result * 31 + if (book_title == null) 0 else book_title.hashCode()
        result = result * 31 + event_type.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookUnfavorite(book_id=$book_id, book_version=$book_version, book_title=$book_title, event_type=$event_type)"
    }
}
