/*
 * Describes the network request for active featured items: a fixed endpoint path plus query
 * parameters built from a country code and, when present, a project id.
 */
package org.calvavex.librissdk.featured.data.query

import org.calvavex.librissdk.common.data.datasource.network.NetworkQueryModel

public class FeaturedParams(
    private val countryCode: String,
    private val projectId: Int?
) : NetworkQueryModel {
    override val endpointPath: String
        get() = "featured/active"

    override val queryParams: List<Pair<String, String>>
        get() = buildList {
            add("country" to countryCode)
            // A null projectId omits project_id entirely; e.g. "US" with 7 yields country=US and
            // project_id=7, while "US" with null yields only country=US.
            projectId?.also { add("project_id" to projectId.toString()) }
        }

    /**
     * FeaturedQuery's equality depends on this value comparison of both fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeaturedParams) return false

        if (countryCode != other.countryCode) return false
        if (projectId != other.projectId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = countryCode.hashCode()
        result = 31 * result + (projectId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "FeaturedParams(countryCode=$countryCode, projectId=$projectId)"
}
