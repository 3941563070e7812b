/*
 * Parameters for the "categories/tree" endpoint. Both country and project id are required and are
 * always sent as "country" and "project_id" pairs.
 */
package org.calvavex.librissdk.books.data.query

data class CategoriesTree(private val country: String, private val projectId: Int) : BookCategoriesParameters() {
    override val queryParams: List<Pair<String, String>>
        get() {
            return mutableListOf<Pair<String, String>>().apply {
                add("country" to country)
                add("project_id" to projectId.toString())
            }
        }
    override val endpointPath: String
        get() = "categories/tree"
}
