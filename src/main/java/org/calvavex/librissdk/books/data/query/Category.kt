/*
 * Builds the request for books in a single category. The endpoint path embeds categorySlug, and
 * queryParams turns each set filter into a name/value pair. Offset and limit are always sent. Each
 * null filter is skipped. List filters add one pair per element under a repeated name, so two
 * languages give two "language" pairs, and an empty list adds none.
 */
package org.calvavex.librissdk.books.data.query

import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.grades.domain.model.Grade

data class Category(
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
    private val categorySlug: String,
    private val siteId: Int? = null,
) : BookParameters() {

    override val endpointPath: String get() {
        return "categories/$categorySlug/books"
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
        sort?.let { params += "sort" to it.toString() }
        search?.let { params += "search" to it }
        // The value comes from parseAdvancedSearch, inherited from BookParameters, and the pair is
        // left out whenever that returns null.
        parseAdvancedSearch()?.let { params += "advanced_search" to it }
        tags?.let { list -> params.addAll(list.map { "tag" to it }) }
        // site_id is written only by this class, because Collection has no siteId.
        siteId?.let { params += "site_id" to it.toString() }
        return params
    }
}
