/*
 * Converts a ViewAllBooks model into a GenericEvent. screen_name is always written, and each of
 * ten optional fields is added under its own name only when non-null, so an absent value leaves no
 * key.
 */
package org.calvavex.analytics.generated.mappers

import org.calvavex.analytics.event.GenericEvent
import org.calvavex.analytics.generated.models.ViewAllBooks

internal class ViewAllBooksGenericMapper {
    fun map(from: ViewAllBooks): GenericEvent {
        val eventType = from.event_type
        val attributes = HashMap<String, Any>()
        // screen_name is the only unconditional attribute, so a ViewAllBooks whose optional fields
        // are all null yields a map with just this key.
        attributes.put("screen_name", from.screen_name)
        val country = from.country
        if (country != null) {
            attributes.put("country", country)
        }
        // The page number is stored through toInt(), so the attribute value is an Int whatever
        // type the model declares.
        val book_list_page_number = from.book_list_page_number
        if (book_list_page_number != null) {
            attributes.put("book_list_page_number", book_list_page_number.toInt())
        }
        val ui_language = from.ui_language
        if (ui_language != null) {
            attributes.put("ui_language", ui_language)
        }
        val category_title = from.category_title
        if (category_title != null) {
            attributes.put("category_title", category_title)
        }
        val shelf_title = from.shelf_title
        if (shelf_title != null) {
            attributes.put("shelf_title", shelf_title)
        }
        // category_id and collection_id also pass through toInt(), while banner_id and
        // selected_grade_id are stored as they are.
        val category_id = from.category_id
        if (category_id != null) {
            attributes.put("category_id", category_id.toInt())
        }
        val collection_id = from.collection_id
        if (collection_id != null) {
            attributes.put("collection_id", collection_id.toInt())
        }
        val banner_id = from.banner_id
        if (banner_id != null) {
            attributes.put("banner_id", banner_id)
        }
        val selected_grade_id = from.selected_grade_id
        if (selected_grade_id != null) {
            attributes.put("selected_grade_id", selected_grade_id)
        }
        val selected_books_language = from.selected_books_language
        if (selected_books_language != null) {
            attributes.put("selected_books_language", selected_books_language)
        }
        return GenericEvent(eventType, attributes)
    }
}
