/*
 * Immutable analytics event recording which font was selected for a book; equals, hashCode and
 * toString all use the same five fields, which keeps hash codes consistent with equality.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Leaving country out stores null, which hashCode counts as 0; event_type is compared like any
 * data field, so a non-default value breaks equality with events built using the default.
 */
class ChangeFontType(
        val book_id: String,
        val book_title: String,
        val selected_font: String,
        val country: String? = null,

        val event_type: String = "ChangeFontType"
) : AnalyticsEvent {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ChangeFontType) return false
        if (book_id != o.book_id) return false
        if (book_title != o.book_title) return false
        if (selected_font != o.selected_font) return false
        if (country != o.country) return false
        if (event_type != o.event_type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = book_id.hashCode()
        result = 31 * result + (book_title.hashCode())
        result = 31 * result + (selected_font.hashCode())
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (event_type.hashCode())
        return result
    }

    override fun toString(): String {
        return "ChangeFontType(book_id=$book_id, book_title=$book_title, selected_font=$selected_font, country=$country, event_type=$event_type)"
    }
}
