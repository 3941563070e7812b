/*
 * Analytics event for opening a Spritz view: a book id, a words-per-minute value, two word counts,
 * an optional title with optional start and end words, and an event type. Equality, hashing and
 * the text form are written by hand and cover all eight fields in the same order.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

class SpritzOpen : AnalyticsEvent {
    /**
     * book_id and event_type are lateinit, so equals (past its identity check), hashCode and
     * toString throw UninitializedPropertyAccessException until both are set. The Int counts start
     * at 0 and the optional strings at null.
     */
    lateinit var book_id: String
        private set
    var spritz_wpm: Int = 0
        private set
    var spritz_word_count: Int = 0
        private set
    var screen_word_count: Int = 0
        private set
    var book_title: String? = null
        private set
    var spritz_words_start: String? = null
        private set
    var spritz_words_end: String? = null
        private set
    lateinit var event_type: String
        private set

    /**
     * Nullable strings compare with !=, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpritzOpen) return false
        if (book_id != other.book_id) return false
        if (spritz_wpm != other.spritz_wpm) return false
        if (spritz_word_count != other.spritz_word_count) return false
        if (screen_word_count != other.screen_word_count) return false
        if (book_title != other.book_title) return false
        if (spritz_words_start != other.spritz_words_start) return false
        if (spritz_words_end != other.spritz_words_end) return false
        if (event_type != other.event_type) return false
        return true
    }

    /**
     * Each field is folded in as 31*result plus its hash, in declaration order, so the same values
     * in other fields give different results. A null optional string adds 0, and Int overflow
     * wraps silently.
     */
    override fun hashCode(): Int {
        var result = book_id.hashCode()
        result = 31 * result + spritz_wpm
        result = 31 * result + spritz_word_count
        result = 31 * result + screen_word_count
        result = 31 * result + (book_title?.hashCode() ?: 0)
        result = 31 * result + (spritz_words_start?.hashCode() ?: 0)
        result = 31 * result + (spritz_words_end?.hashCode() ?: 0)
        result = 31 * result + event_type.hashCode()
        return result
    }

    /**
     * Null optional strings print as the text null.
     */
    override fun toString(): String {
        return "SpritzOpen(book_id=$book_id, spritz_wpm=$spritz_wpm, spritz_word_count=$spritz_word_count, " +
            "screen_word_count=$screen_word_count, book_title=$book_title, spritz_words_start=$spritz_words_start, " +
            "spritz_words_end=$spritz_words_end, event_type=$event_type)"
    }
}
