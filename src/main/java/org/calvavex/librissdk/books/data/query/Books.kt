/*
 * Holds the filters for a books listing and turns them into query pairs for the "books" endpoint.
 * Offset and limit are always sent, with defaults 0 and 10, while every other field is sent only
 * when it is not null.
 */
package org.calvavex.librissdk.books.data.query

import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.grades.domain.model.Grade

// advancedSearch is always null for this query
data class Books(val offset: Int = 0, val limit: Int = 10, val countryCode: String? = null, val projectId: Int? = null,
                 override val languages: List<Language>? = null, val grades: List<Grade>? = null, val sortType: BooksQuerySortType? = null,
                 val search: String? = null, override val advancedSearch: Nothing? = null, val tags: List<String>? = null,
                 override val categoriesId: List<Int>? = null, val siteId: Int? = null, val fullSearch: String? = null,
                 val title: String? = null, val publisher: String? = null, val author: String? = null,
                 val uuid: List<String>? = null) : BookParameters() {
    override val queryParams: List<Pair<String, String>>
        get() {
            // Pairs are added in the order of the lines below. List fields add one pair per
            // element under a repeated key, so languages [a, b] give two "language" pairs.
            return mutableListOf<Pair<String, String>>().apply {
                add("offset" to offset.toString())
                add("limit" to limit.toString())
                countryCode?.let { add("country" to it) }
                projectId?.let { add("project_id" to it.toString()) }
                languages?.let { addAll(it.map { "language" to it.code }) }
                grades?.let { addAll(it.map { "grade_id" to it.id.toString() }) }
                // The value is the sort type's own toString, so UPDATED_AT_DESC sends
                // "updatedAt:desc".
                sortType?.let { add("sort" to sortType.toString()) }
                search?.let { add("search" to it) }
                // Only the result of parseAdvancedSearch is used here, and the pair is added only
                // when that result is not null.
                parseAdvancedSearch()?.let { add("advanced_search" to it) }
                tags?.let { addAll(it.map { "tag" to it }) }
                siteId?.let { add("site_id" to it.toString()) }
                fullSearch?.let { add("full_search" to it) }
                title?.let { add("title" to it) }
                publisher?.let { add("publisher" to it) }
                author?.let { add("author" to it) }
                uuid?.let { addAll(it.map { "uuid" to it }) }
            }
        }
    override val endpointPath: String
        get() = "books"
}
