package org.calvavex.librissdk.organizations.data.queries

/**
 * One project, looked up by its code in the same client API as the access codes
 * (client/access_codes/{code}).
 */
data class ProjectCodes(private val code: String) : ProjectParams() {

    override val endpointPath: String get() = "client/projects/$code"

    override val queryParams: List<Pair<String, String>> get() = emptyList()
}
