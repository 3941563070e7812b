/*
 * Parameters for fetching user info by country, brand and optional user or project details, all
 * sent as query pairs to one fixed path.
 */
package org.calvavex.librissdk.experience.data.query

internal class UserInfoParams(
    private val countryCode: String,
    private val userId: String?,
    private val defaultProject: Boolean,
    private val projectCode: String? = null,
    private val siteCode: String? = null,
    private val brand: String
) : GetUserInfoParameters() {

    override val endpointPath: String get() {
        return "client/user_info"
    }

    /**
     * Pairs keep a fixed order and null optionals are skipped, so country "ES", no userId,
     * defaultProject true and brand "b" give country=ES, default_project=true, brand_name=b.
     */
    override val queryParams: List<Pair<String, String>> get() {
        val params = arrayListOf<Pair<String, String>>()

        params.add("country" to countryCode)

        userId?.let { params.add("user_id" to it) }

        params.add("default_project" to defaultProject.toString())

        projectCode?.let { params.add("project_code" to it) }

        siteCode?.let { params.add("site_code" to it) }

        params.add("brand_name" to brand)

        return params
    }
}
