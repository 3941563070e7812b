/*
 * Converts a BookRead model into a GenericEvent in which only book_id is always put, and every
 * other field is added only when it is non-null. Most numeric fields are converted with toInt()
 * before being stored, while the two sentence texts, book_version, country and is_tts_enabled are
 * stored as they are.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.BookRead

class BookReadGenericMapper {

    fun map(from: BookRead) : GenericEvent {
        val data = HashMap<String, Any?>()
        data.put("book_id", from.book_id)
        // `?.toInt()?.let` skips null values and stores an Int otherwise. If a field is a Long,
        // values beyond the Int range wrap, so 2147483648 becomes -2147483648; if it is a Double,
        // the fraction is dropped, so 3.7 becomes 3.
        from.book_amount_of_toc_entries?.toInt()?.let { data.put("book_amount_of_toc_entries", it) }
        from.book_spine_size?.toInt()?.let { data.put("book_spine_size", it) }
        from.book_currently_reading_spine_element?.toInt()?.let { data.put("book_currently_reading_spine_element", it) }
        from.spine_element_size_in_chars?.toInt()?.let { data.put("spine_element_size_in_chars", it) }
        from.current_screen_number_in_spine_element?.toInt()?.let { data.put("current_screen_number_in_spine_element", it) }
        from.amount_of_screens_for_spine_element?.toInt()?.let { data.put("amount_of_screens_for_spine_element", it) }
        from.screen_text_size_in_chars?.toInt()?.let { data.put("screen_text_size_in_chars", it) }
        from.screen_text_index_in_chapter?.toInt()?.let { data.put("screen_text_index_in_chapter", it) }
        from.screen_word_count?.toInt()?.let { data.put("screen_word_count", it) }
        // The sentence texts pass only the null check and are stored unconverted.
        from.screen_first_sentence?.let { data.put("screen_first_sentence", it) }
        from.screen_last_sentence?.let { data.put("screen_last_sentence", it) }
        // reading_offline is converted with toInt() like the counters, so consumers receive an Int
        // here.
        from.reading_offline?.toInt()?.let { data.put("reading_offline", it) }
        from.book_version?.let { data.put("book_version", it) }
        from.country?.let { data.put("country", it) }
        from.book_chunk?.toInt()?.let { data.put("book_chunk", it) }
        from.book_chunk_screen?.toInt()?.let { data.put("book_chunk_screen", it) }
        from.book_chunk_screen_progress?.toInt()?.let { data.put("book_chunk_screen_progress", it) }
        from.book_progress?.toInt()?.let { data.put("book_progress", it) }
        from.book_chunk_chars?.toInt()?.let { data.put("book_chunk_chars", it) }
        from.book_chunk_chars_raw?.toInt()?.let { data.put("book_chunk_chars_raw", it) }
        from.book_chunk_chars_raw_client_side?.toInt()?.let { data.put("book_chunk_chars_raw_client_side", it) }
        from.book_chunk_screen_chars_raw?.toInt()?.let { data.put("book_chunk_screen_chars_raw", it) }
        // is_tts_enabled is stored without conversion, after only the null check.
        from.is_tts_enabled?.let { data.put("is_tts_enabled", it) }
        return GenericEvent(from.event_type, data)
    }

}
