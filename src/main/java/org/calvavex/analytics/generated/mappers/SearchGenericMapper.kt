/*
 * Converts a Search record into a GenericEvent named by its event_type, with search_results_size
 * and query always present.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.Search

class SearchGenericMapper {
  fun map(from: Search): GenericEvent {
    // categories, languages, ages and country each add a key only when non-null.
    val to = GenericEvent(
      name = (from.event_type) ,
      properties = mapOf(
        "search_results_size" to from.search_results_size , "query" to from.query
      ) + (from.categories?.let { mapOf("categories" to it) } ?: emptyMap()) +
          (from.languages?.let { mapOf("languages" to it) } ?: emptyMap()) +
          (from.ages?.let { mapOf("ages" to it) } ?: emptyMap())
          + (from.country?.let { mapOf("country" to it) } ?: emptyMap())
    )
    return to
  }
}
