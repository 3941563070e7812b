/*
 * Converts a SpritzOpen record into a GenericEvent named by its event_type, with book_id,
 * spritz_wpm, spritz_word_count and screen_word_count always present.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.SpritzOpen

class SpritzOpenGenericMapper {
  fun map(from: SpritzOpen): GenericEvent {
    // book_title, spritz_words_start and spritz_words_end each add a key only when non-null.
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "book_id" to from.book_id , "spritz_wpm" to from.spritz_wpm ,
        "spritz_word_count" to from.spritz_word_count , "screen_word_count" to
            from.screen_word_count
      ) + (from.book_title?.let { mapOf("book_title" to it) } ?: emptyMap()) +
          (from.spritz_words_start?.let { mapOf("spritz_words_start" to it) } ?: emptyMap()) +
          (from.spritz_words_end?.let { mapOf("spritz_words_end" to it) } ?: emptyMap())
    )
    return to
  }
}
