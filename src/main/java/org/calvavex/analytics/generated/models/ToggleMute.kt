/*
 * Captures a mute toggle during a book's audio: the book, the audio file, its total length in
 * milliseconds, a start value, the muted flag and an optional country. All eight fields,
 * event_type included, take part in equals, hashCode and toString in one shared order.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class ToggleMute(
    val book_id: String,
    val book_title: String,
    val audio_file: String,
    val total_duration_in_millis: Int,
    val start: Int,
    val muted: Boolean,
    val country: String? = null,
    val event_type: String = "ToggleMute"
) : AnalyticsEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToggleMute) return false
        if (this.book_id != other.book_id) return false
        if (this.book_title != other.book_title) return false
        if (this.audio_file != other.audio_file) return false
        // Int fields and the Boolean are compared by value, with no conversion between
        // total_duration_in_millis and start.
        if (this.total_duration_in_millis != other.total_duration_in_millis) return false
        if (this.start != other.start) return false
        if (this.muted != other.muted) return false
        if (this.country != other.country) return false
        if (this.event_type != other.event_type) return false
        return true
    }

    /**
     * Folds the fields left to right, multiplying the running value by 31 at each step.
     * total_duration_in_millis and start are added as raw Ints, and a null country adds 0.
     */
    override fun hashCode(): Int {
        // muted contributes 1 or 0
        val _hash = ((((((book_id.hashCode() * 31 + book_title.hashCode()) * 31 + audio_file.hashCode()) * 31 + total_duration_in_millis) * 31 + start) * 31 + (if (muted) 1 else 0)) * 31 + (if (country != null) country.hashCode() else 0)) * 31 + event_type.hashCode()
        return _hash
    }

    override fun toString(): String {
        return "ToggleMute(book_id=$book_id, book_title=$book_title, audio_file=$audio_file, total_duration_in_millis=$total_duration_in_millis, start=$start, muted=$muted, country=$country, event_type=$event_type)"
    }
}
