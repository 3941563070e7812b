/*
 * Describes the request that lists book languages for a country and project; both values are
 * required and always sent, with projectId as its decimal string.
 */
package org.calvavex.librissdk.books.data.query

import org.calvavex.librissdk.common.data.datasource.network.NetworkQueryModel

data class BookLanguages(
    private val country: String,
    private val projectId: Int
) : NetworkQueryModel {

    override val endpointPath: String
        get() = "books/languages"

    override val queryParams: List<Pair<String, String>>
        get() {
            return listOf(
                Pair("country", country),
                Pair("project_id", projectId.toString())
            )
        }

}
