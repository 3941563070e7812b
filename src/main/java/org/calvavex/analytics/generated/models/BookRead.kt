/*
 * Holds one reading-progress analytics event as an immutable value: a required book_id,
 * twenty-three optional position, text and environment fields that default to null, and an
 * event_type tag defaulting to "BookRead". Hand-written equals, hashCode and toString give it
 * value semantics over all twenty-five constructor properties, handled one field at a time in
 * declaration order. Two events are equal only when every property matches, so instances behave
 * consistently in hash-based collections. Each instance is fully set by its constructor, and no
 * call order is required.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Every property is a read-only val, so an event cannot change after construction. Omitted
 * optional fields stay null rather than zero, and reading_offline is an Int, not a Boolean.
 * event_type is an ordinary parameter, so a caller can pass a different tag, and that tag takes
 * part in equality and hashing.
 */
class BookRead(val book_id: String, val book_amount_of_toc_entries: Int? = null, val book_spine_size: Int? = null, val book_currently_reading_spine_element: Int? = null, val spine_element_size_in_chars: Int? = null, val current_screen_number_in_spine_element: Int? = null, val amount_of_screens_for_spine_element: Int? = null, val screen_text_size_in_chars: Int? = null, val screen_text_index_in_chapter: Int? = null, val screen_word_count: Int? = null, val screen_first_sentence: String? = null, val screen_last_sentence: String? = null, val reading_offline: Int? = null, val book_version: String? = null, val country: String? = null, val book_chunk: Int? = null, val book_chunk_screen: Int? = null, val book_chunk_screen_progress: Int? = null, val book_progress: Int? = null, val book_chunk_chars: Int? = null, val book_chunk_chars_raw: Int? = null, val book_chunk_chars_raw_client_side: Int? = null, val book_chunk_screen_chars_raw: Int? = null, val is_tts_enabled: Boolean? = null, val event_type: String = "BookRead") : AnalyticsEvent {

    /**
     * Compares fields in the same order that hashCode folds them and returns false at the first
     * mismatch. Nullable fields use Kotlin's null-safe !=, so two nulls are equal and null never
     * equals a value such as 0.
     */
    override fun equals(other: Any?): Boolean {
        // The identity shortcut skips all twenty-five comparisons when an instance is compared
        // with itself.
        if (this === other) return true
        // The smart cast after this check gives typed access to other's fields. Because the class
        // is final, only another BookRead passes, and null fails here too.
        if (other !is BookRead) return false
        if (book_id != other.book_id) return false
        if (book_amount_of_toc_entries != other.book_amount_of_toc_entries) return false
        if (book_spine_size != other.book_spine_size) return false
        if (book_currently_reading_spine_element != other.book_currently_reading_spine_element) return false
        if (spine_element_size_in_chars != other.spine_element_size_in_chars) return false
        if (current_screen_number_in_spine_element != other.current_screen_number_in_spine_element) return false
        if (amount_of_screens_for_spine_element != other.amount_of_screens_for_spine_element) return false
        if (screen_text_size_in_chars != other.screen_text_size_in_chars) return false
        if (screen_text_index_in_chapter != other.screen_text_index_in_chapter) return false
        if (screen_word_count != other.screen_word_count) return false
        if (screen_first_sentence != other.screen_first_sentence) return false
        if (screen_last_sentence != other.screen_last_sentence) return false
        if (reading_offline != other.reading_offline) return false
        if (book_version != other.book_version) return false
        if (country != other.country) return false
        if (book_chunk != other.book_chunk) return false
        if (book_chunk_screen != other.book_chunk_screen) return false
        if (book_chunk_screen_progress != other.book_chunk_screen_progress) return false
        if (book_progress != other.book_progress) return false
        if (book_chunk_chars != other.book_chunk_chars) return false
        if (book_chunk_chars_raw != other.book_chunk_chars_raw) return false
        if (book_chunk_chars_raw_client_side != other.book_chunk_chars_raw_client_side) return false
        if (book_chunk_screen_chars_raw != other.book_chunk_screen_chars_raw) return false
        if (is_tts_enabled != other.is_tts_enabled) return false
        // Two events with identical data but different tags are not equal.
        if (event_type != other.event_type) return false
        return true
    }

    /**
     * Folds each property into result as result * 31 + fieldHash, with null contributing 0. Int
     * arithmetic wraps silently on overflow, which does no harm to a hash. Any property added to
     * equals must also be added here, or equal events could hash differently.
     */
    override fun hashCode(): Int {
        // book_id is non-null, so it seeds the hash without a null check.
        var result = book_id.hashCode()
        // Example: book_id "a" hashes to 97, and book_amount_of_toc_entries = 5 gives 97 * 31 + 5
        // = 3012. A null here gives 3007, the same as a value of 0, but equals still tells the two
        // apart.
        result = result * 31 + if (book_amount_of_toc_entries == null) 0 else book_amount_of_toc_entries.hashCode()
        result = result * 31 + if (book_spine_size == null) 0 else book_spine_size.hashCode()
        result = result * 31 + if (book_currently_reading_spine_element == null) 0 else book_currently_reading_spine_element.hashCode()
        result = result * 31 + if (spine_element_size_in_chars == null) 0 else spine_element_size_in_chars.hashCode()
        result = result * 31 + if (current_screen_number_in_spine_element == null) 0 else current_screen_number_in_spine_element.hashCode()
        result = result * 31 + if (amount_of_screens_for_spine_element == null) 0 else amount_of_screens_for_spine_element.hashCode()
        result = result * 31 + if (screen_text_size_in_chars == null) 0 else screen_text_size_in_chars.hashCode()
        result = result * 31 + if (screen_text_index_in_chapter == null) 0 else screen_text_index_in_chapter.hashCode()
        result = result * 31 + if (screen_word_count == null) 0 else screen_word_count.hashCode()
        result = result * 31 + if (screen_first_sentence == null) 0 else screen_first_sentence.hashCode()
        result = result * 31 + if (screen_last_sentence == null) 0 else screen_last_sentence.hashCode()
        result = result * 31 + if (reading_offline == null) 0 else reading_offline.hashCode()
        result = result * 31 + if (book_version == null) 0 else book_version.hashCode()
        result = result * 31 + if (country == null) 0 else country.hashCode()
        result = result * 31 + if (book_chunk == null) 0 else book_chunk.hashCode()
        result = result * 31 + if (book_chunk_screen == null) 0 else book_chunk_screen.hashCode()
        result = result * 31 + if (book_chunk_screen_progress == null) 0 else book_chunk_screen_progress.hashCode()
        result = result * 31 + if (book_progress == null) 0 else book_progress.hashCode()
        result = result * 31 + if (book_chunk_chars == null) 0 else book_chunk_chars.hashCode()
        result = result * 31 + if (book_chunk_chars_raw == null) 0 else book_chunk_chars_raw.hashCode()
        result = result * 31 + if (book_chunk_chars_raw_client_side == null) 0 else book_chunk_chars_raw_client_side.hashCode()
        result = result * 31 + if (book_chunk_screen_chars_raw == null) 0 else book_chunk_screen_chars_raw.hashCode()
        result = result * 31 + if (is_tts_enabled == null) 0 else is_tts_enabled.hashCode()
        result = result * 31 + event_type.hashCode()
        return result
    }

    /**
     * Lists all twenty-five properties in declaration order, with nulls printed as "null". Strings
     * are inserted without quotes, so a sentence containing ", " reads like a field separator.
     */
    override fun toString(): String {
        return "BookRead(book_id=$book_id, book_amount_of_toc_entries=$book_amount_of_toc_entries, book_spine_size=$book_spine_size, book_currently_reading_spine_element=$book_currently_reading_spine_element, spine_element_size_in_chars=$spine_element_size_in_chars, current_screen_number_in_spine_element=$current_screen_number_in_spine_element, amount_of_screens_for_spine_element=$amount_of_screens_for_spine_element, screen_text_size_in_chars=$screen_text_size_in_chars, screen_text_index_in_chapter=$screen_text_index_in_chapter, screen_word_count=$screen_word_count, screen_first_sentence=$screen_first_sentence, screen_last_sentence=$screen_last_sentence, reading_offline=$reading_offline, book_version=$book_version, country=$country, book_chunk=$book_chunk, book_chunk_screen=$book_chunk_screen, book_chunk_screen_progress=$book_chunk_screen_progress, book_progress=$book_progress, book_chunk_chars=$book_chunk_chars, book_chunk_chars_raw=$book_chunk_chars_raw, book_chunk_chars_raw_client_side=$book_chunk_chars_raw_client_side, book_chunk_screen_chars_raw=$book_chunk_screen_chars_raw, is_tts_enabled=$is_tts_enabled, event_type=$event_type)"
    }
}
