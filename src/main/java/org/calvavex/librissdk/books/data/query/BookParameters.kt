/*
 * Shared base for book list models: subclasses supply languages, advancedSearch and categoriesId,
 * and parseAdvancedSearch folds these into one JSON string.
 */
package org.calvavex.librissdk.books.data.query

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.common.data.datasource.network.NetworkQueryModel

sealed class BookParameters : NetworkQueryModel {

    abstract val languages: List<Language>?
    abstract val advancedSearch: AdvancedSearch?
    abstract val categoriesId: List<Int>?

    fun parseAdvancedSearch(): String? {
        val items = mutableListOf<AdvancedSearchNetwork<List<Int>>>()
        categoriesId?.let { items.add(AdvancedSearchCategoriesNetwork(it)) }
        advancedSearch?.let {} // add new advanced searches here
        return if (items.isNotEmpty()) {
            Json.encodeToString(items)
        } else {
            null
        }
    }
}
