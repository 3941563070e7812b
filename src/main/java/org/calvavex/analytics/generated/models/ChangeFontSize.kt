/*
 * Immutable analytics event recording the font size chosen for a book, with equality, hashing and
 * toString built from the same five fields so that equal events also share a hash code.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * country defaults to null and is the only nullable field; event_type defaults to the class name,
 * but passing any other value makes otherwise identical events unequal.
 */
class ChangeFontSize(
        val book_id: String,
        val book_title: String,
        val selected_font_size: String,
        val country: String? = null,

        val event_type: String = "ChangeFontSize"
) : AnalyticsEvent {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ChangeFontSize) return false
        if (book_id != o.book_id) return false
        if (book_title != o.book_title) return false
        if (selected_font_size != o.selected_font_size) return false
        if (country != o.country) return false
        if (event_type != o.event_type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = book_id.hashCode()
        result = 31 * result + (book_title.hashCode())
        result = 31 * result + (selected_font_size.hashCode())
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (event_type.hashCode())
        return result
    }

    override fun toString(): String {
        return "ChangeFontSize(book_id=$book_id, book_title=$book_title, selected_font_size=$selected_font_size, country=$country, event_type=$event_type)"
    }
}
