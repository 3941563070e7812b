/*
 * Converts a SelectedBooksLanguage record into a GenericEvent named by its event_type, with
 * selected_books_language as its single property.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.SelectedBooksLanguage

class SelectedBooksLanguageGenericMapper {
  fun map(from: SelectedBooksLanguage): GenericEvent {
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "selected_books_language" to from.selected_books_language
      )
    )
    return to
  }
}
