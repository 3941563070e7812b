package org.calvavex.librissdk.experience.data.query

internal class UserInfoParams(
    private val country: String,
    private val userId: String?,
    private val defaultProject: Boolean,
    private val projectCode: String? = null,
    private val siteCode: String? = null,
    private val brandName: String
) : GetUserInfoParameters() {

    override fun getEndpointPath(): String {
        return "client/user_info"
    }

    /**
     * Pairs keep this order, and null optionals are skipped: with userId null, no "user_id" pair
     * is sent.
     */
    override fun getQueryParams(): List<Pair<String, String>> {
        val params = arrayListOf<Pair<String, String>>()

        params.add("country" to country)

        userId?.let { params.add("user_id" to it) }

        // Always present, sent as "true" or "false".
        params.add("default_project" to defaultProject.toString())

        projectCode?.let { params.add("project_code" to it) }

        siteCode?.let { params.add("site_code" to it) }

        params.add("brand_name" to brandName)

        return params
    }
}
