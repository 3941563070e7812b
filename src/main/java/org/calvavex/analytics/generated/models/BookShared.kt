/*
 * Carries a book-share analytics event with a required share_url and book_id, an optional
 * book_title and an event_type tag defaulting to "BookShared". Value-based equals, hashCode and
 * toString cover those four properties.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class BookShared(val share_url: String, val book_id: String, val book_title: String? = null, val event_type: String = "BookShared") : AnalyticsEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookShared) return false
        if (share_url != other.share_url) return false
        if (book_id != other.book_id) return false
        if (book_title != other.book_title) return false
        if (event_type != other.event_type) return false
        return true
    }

    /**
     * The hash seeds from share_url, then multiplies by 31 before adding each later property, and
     * a null book_title adds 0.
     */
    override fun hashCode(): Int {
        var result = share_url.hashCode()
        result = result * 31 + book_id.hashCode()
        result = result * 31 + if (book_title == null) 0 else book_title.hashCode()
        result = result * 31 + event_type.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookShared(share_url=$share_url, book_id=$book_id, book_title=$book_title, event_type=$event_type)"
    }
}
