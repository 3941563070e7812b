/*
 * Describes a request for one activity category: the code goes into the path, and the country code
 * is sent as the only query parameter.
 */
package org.calvavex.librissdk.books.data.query

import org.calvavex.librissdk.common.data.datasource.network.NetworkQueryModel

data class BookActivity(
    private val code: String,
    private val countryCode: String,
) : NetworkQueryModel {

    override val endpointPath: String
        get() = "activity_categories/$code"

    override val queryParams: List<Pair<String, String>>
        get() {
            return listOf(Pair("country", countryCode))
        }
}
