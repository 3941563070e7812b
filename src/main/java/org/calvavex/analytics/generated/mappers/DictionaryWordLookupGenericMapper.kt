/*
 * Maps a DictionaryWordLookup model to a GenericEvent. book_id, book_title and lookup_word are
 * always written, and country is added only when it is non-null.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.DictionaryWordLookup

class DictionaryWordLookupGenericMapper {
    fun map(from: DictionaryWordLookup): GenericEvent {
        val eventType = from.event_type
        val params = HashMap<String, Any?>()
        params["book_id"] = from.book_id
        params["book_title"] = from.book_title
        params["lookup_word"] = from.lookup_word
        // A null country omits the key instead of storing null.
        val country = from.country
        if (country != null)  params["country"] = country
        return GenericEvent(eventType, params)
    }
}
