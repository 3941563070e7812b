/*
 * Models the three vroom requests as sealed NetworkQueryModel cases, each giving an endpoint path
 * and query pairs. Every case builds its pairs through the shared extension, so country always
 * comes first and project_id follows only when set.
 */
package org.calvavex.librissdk.vroom.data.query

import kotlin.Pair
import org.calvavex.librissdk.common.data.datasource.network.NetworkQueryModel

internal sealed class VroomParameters : NetworkQueryModel {

    abstract val country: String
    /**
     * Null means the project_id pair is left out of the query entirely.
     */
    abstract val projectId: Int?

    internal fun MutableList<Pair<String, String>>.addVroomParametersAsQueryParameters() {
        add("country" to country)
        // For example, country "ES" with projectId 7 yields [country=ES, project_id=7]; with a
        // null projectId only [country=ES].
        projectId?.let { add("project_id" to it.toString()) }
    }

    data class Today(
        override val country: String,
        override val projectId: Int?
    ) : VroomParameters() {
        override val endpointPath: String
            get() = "vroom_tips/today"
        /**
         * Each read builds a new list, so no list is shared between reads.
         */
        override val queryParams: List<Pair<String, String>>
            get() = mutableListOf<Pair<String, String>>().apply {
                addVroomParametersAsQueryParameters()
            }
    }

    data class Categories(
        override val country: String,
        override val projectId: Int?
    ) : VroomParameters() {
        override val endpointPath: String
            get() = "vroom_categories"
        override val queryParams: List<Pair<String, String>>
            get() = mutableListOf<Pair<String, String>>().apply {
                addVroomParametersAsQueryParameters()
            }
    }

    data class CategoriesTips(
        private val categoryId: Int,
        override val country: String,
        override val projectId: Int?
    ) : VroomParameters() {
        /**
         * For example, categoryId 12 gives vroom_categories/12/tips; the id is inserted without
         * any check.
         */
        override val endpointPath: String
            get() = "vroom_categories/${categoryId}/tips"
        override val queryParams: List<Pair<String, String>>
            get() = mutableListOf<Pair<String, String>>().apply {
                addVroomParametersAsQueryParameters()
            }
    }
}
