/*
 * Describes the active-banners request as a fixed endpoint path plus country and project id query
 * parameters. Equality covers only those two fields, so instances built from the same inputs are
 * interchangeable.
 */
package org.calvavex.librissdk.banner.data.query

import org.calvavex.librissdk.common.data.datasource.network.NetworkQueryModel

class BannerParams(private val countryCode: String, private val projectId: Int) : NetworkQueryModel {

    override val endpointPath: String get() = "banners/active"

    /**
     * Builds a new list on each access, always country then project_id; for example ("ES", 7)
     * yields [country=ES, project_id=7].
     */
    override val queryParams: List<Pair<String, String>> get() {
        return mutableListOf<Pair<String, String>>().apply {
            add("country" to countryCode)
            add("project_id" to projectId.toString())
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerParams) return false

        if (countryCode != other.countryCode) return false
        if (projectId != other.projectId) return false

        return true
    }

    /**
     * Combines both fields with the 31 multiplier, so instances that equals treats as equal also
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = countryCode.hashCode()
        result = 31 * result + projectId
        return result
    }

    override fun toString(): String = "BannerParams(countryCode=$countryCode, projectId=$projectId)"
}
