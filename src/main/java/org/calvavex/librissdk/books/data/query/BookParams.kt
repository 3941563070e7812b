/*
 * Describes the request for a single book by id; country and project are always sent, and a
 * language is added only when one is given.
 */
package org.calvavex.librissdk.books.data.query

import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.common.data.datasource.network.NetworkQueryModel

data class BookParams(
    val bookId: String,
    private val countryCode: String,
    private val projectId: Int,
    private val language: Language?
) : NetworkQueryModel {

    override val endpointPath: String
        get() = "books/$bookId"

    override val queryParams: List<Pair<String, String>>
        get() {
            val params = mutableListOf<Pair<String, String>>()
            params.add(Pair("country", countryCode))
            params.add(Pair("project_id", projectId.toString()))
            // A null language leaves the parameter out rather than sending an empty value.
            language?.let { params.add(Pair("language", it.code)) }
            return params
        }
}
