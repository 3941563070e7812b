/*
 * Describes a request for featured books as a fixed endpoint path plus query parameters rebuilt
 * from the constructor values on every read of queryParams. Offset and limit are always sent. Each
 * other filter is sent only when non-null, and list filters expand into one repeated key per
 * element.
 */
package org.calvavex.librissdk.books.data.query

import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.grades.domain.model.Grade

data class Recommended(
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
    private var siteId: Int? = null,
    private val fullSearch: String? = null,
    private val title: String? = null,
    private val publisher: String? = null,
    private val author: String? = null,
    private val uuid: List<String>? = null
) : BookParameters() {

    override val endpointPath: String = "featured/books"

    /**
     * Pairs are added in a fixed order, paging first. For example, two languages and one grade
     * yield two language pairs and one grade_id pair after offset and limit.
     */
    override val queryParams: List<Pair<String, String>>
        get() = buildList {
            add(Pair("offset", offset.toString()))
            add(Pair("limit", limit.toString()))

            countryCode?.let {
                add(Pair("country", it))
            }

            projectId?.let {
                add(Pair("project_id", it.toString()))
            }

            // An empty list adds no pairs, just as null does.
            languages?.let {
                addAll(it.map { language ->
                    Pair("language", language.code)
                })
            }

            grades?.let {
                addAll(it.map { grade ->
                    Pair("grade_id", grade.id.toString())
                })
            }

            sort?.let {
                add(Pair("sort", it.toString()))
            }

            search?.let {
                add(Pair("search", it))
            }

            // The value comes from the inherited parseAdvancedSearch and is added only when that
            // call returns non-null.
            parseAdvancedSearch()?.let {
                add(Pair("advanced_search", it))
            }

            tags?.let {
                addAll(it.map { tag -> Pair("tag", tag) })
            }

            siteId?.let {
                add(Pair("site_id", it.toString()))
            }

            fullSearch?.let {
                add(Pair("full_search", it))
            }

            title?.let {
                add(Pair("title", it))
            }

            publisher?.let {
                add(Pair("publisher", it))
            }

            author?.let {
                add(Pair("author", it))
            }

            // Three uuids produce three separate uuid pairs under the same key.
            uuid?.let {
                addAll(it.map { uuid -> Pair("uuid", uuid) })
            }
        }
}
