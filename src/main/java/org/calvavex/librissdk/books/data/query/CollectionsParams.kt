/*
 * Describes the query that lists collections. Country and project_id are required constructor
 * values, so every request carries them. Sort and search are added only when set.
 */
package org.calvavex.librissdk.books.data.query

import org.calvavex.librissdk.common.data.datasource.network.NetworkQueryModel

class CollectionsParams(
    private val offset: Int = 0,
    private val limit: Int = 10,
    private val countryCode: String,
    private val projectId: Int,
    private val sort: String? = null,
    private val search: String? = null,
) : NetworkQueryModel {

    override val endpointPath: String get() {
        return "collections"
    }

    /**
     * Pair order follows the code: offset, limit, country, project_id, then the optional sort and
     * search.
     */
    override val queryParams: List<Pair<String, String>> get() {
        val params = arrayListOf<Pair<String, String>>()
        params += "offset" to offset.toString()
        params += "limit" to limit.toString()
        params += "country" to countryCode
        params += "project_id" to projectId.toString()
        sort?.let { params += "sort" to it }
        search?.let { params += "search" to it }
        return params
    }
}
