/*
 * Describes a request for one banner's books: bannerId goes into the path, and the query list is
 * rebuilt on every read from the optional filters, with the inherited parseAdvancedSearch turning
 * categoriesId into one JSON parameter.
 */
package org.calvavex.librissdk.books.data.query

import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.grades.domain.model.Grade

data class Banner(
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
    private val bannerId: String
) : BookParameters() {

    override val endpointPath: String
        get() = "banners/$bannerId/books"

    override val queryParams: List<Pair<String, String>>
        get() {
            // Offset and limit are always sent. Each other filter is added only when non-null, so
            // a Banner with only bannerId yields just offset=0 and limit=10.
            val params = mutableListOf<Pair<String, String>>()
            params.add(Pair("offset", offset.toString()))
            params.add(Pair("limit", limit.toString()))
            countryCode?.let { params.add(Pair("country", it)) }
            projectId?.let { params.add(Pair("project_id", it.toString())) }
            // List filters repeat their key once per element, so two languages give two separate
            // language pairs rather than one joined value.
            languages?.let { params.addAll(languages.map { language -> Pair("language", language.code) }) }
            grades?.let { params.addAll(grades.map { grade -> Pair("grade_id", grade.id.toString()) }) }
            sort?.let { params.add(Pair("sort", it.toString())) }
            search?.let { params.add(Pair("search", it)) }
            parseAdvancedSearch()?.let { params.add(Pair("advanced_search", it)) }
            tags?.let { params.addAll(it.map { tag -> Pair("tag", tag) }) }
            return params
        }
}
