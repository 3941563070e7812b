package org.calvavex.librissdk.organizations.data.queries

/**
 * One site, looked up by its code in the same client API as the projects (client/projects/{code}).
 */
data class SitesCodes(private val code: String) : SiteParams() {

    override val endpointPath: String get() = "client/sites/$code"

    override val queryParams: List<Pair<String, String>> get() = emptyList()
}
