/*
 * Describes a request for one tip's books. The tipId goes into the endpoint path rather than the
 * query, and queryParams is rebuilt on each read from the paging, language, grade, country and
 * project values.
 */
package org.calvavex.librissdk.books.data.query

import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.grades.domain.model.Grade

data class VroomTip(
    private val tipId: Int,
    val countryCode: String? = null,
    val projectId: Int? = null,
    val offset: Int = 0,
    val limit: Int = 20,
    override val languages: List<Language>? = null,
    val grades: List<Grade>? = null
) : BookParameters() {

    /**
     * This query takes no category or advanced-search filters, so both overrides stay null.
     */
    override val categoriesId: List<Int>? = null

    override val advancedSearch: AdvancedSearch?
        get() = null

    override val endpointPath: String = "/vroom_tips/$tipId/books"

    /**
     * Offset and limit are always sent, with limit defaulting to 20.
     */
    override val queryParams: List<Pair<String, String>>
        get() = buildList {
            add(Pair("offset", offset.toString()))
            add(Pair("limit", limit.toString()))

            languages?.let {
                addAll(it.map { language -> Pair("language", language.code) })
            }

            grades?.let {
                addAll(it.map { grade -> Pair("grade_id", grade.id.toString()) })
            }

            countryCode?.let {
                add(Pair("country", it))
            }

            projectId?.let {
                add(Pair("project_id", it.toString()))
            }
        }
}
