/*
 * Builds the request for books in one collection, with collectionId placed in the endpoint path.
 * queryParams follows the same rules as Category: offset and limit are always present, null
 * filters are dropped, and each list element becomes its own repeated pair.
 */
package org.calvavex.librissdk.books.data.query

import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.grades.domain.model.Grade

data class Collection(
    val offset: Int = 0,
    val limit: Int = 10,
    val countryCode: String? = null,
    val projectId: Int? = null,
    override val languages: List<Language>? = null,
    val grades: List<Grade>? = null,
    val sort: BooksQuerySortType? = null,
    val search: String? = null,
    override val advancedSearch: AdvancedSearch? = null,
    val tags: List<String>? = null,
    override val categoriesId: List<Int>? = null,
    private val collectionId: String,
) : BookParameters() {

    override val endpointPath: String get() {
        return "collections/$collectionId/books"
    }

    override val queryParams: List<Pair<String, String>> get() {
        val params = arrayListOf<Pair<String, String>>()
        params += "offset" to offset.toString()
        params += "limit" to limit.toString()
        countryCode?.let { params += "country" to it }
        projectId?.let { params += "project_id" to it.toString() }
        languages?.let { list ->
            params.addAll(list.map { "language" to it.code })
        }
        grades?.let { list ->
            params.addAll(list.map { "grade_id" to it.id.toString() })
        }
        // The sort value is sent as the enum's toString(), so renaming a BooksQuerySortType
        // constant changes what goes on the wire.
        sort?.let { params += "sort" to it.toString() }
        search?.let { params += "search" to it }
        // advanced_search is appended only when parseAdvancedSearch() gives a non-null string.
        parseAdvancedSearch()?.let { params += "advanced_search" to it }
        tags?.let { list -> params.addAll(list.map { "tag" to it }) }
        return params
    }
}
