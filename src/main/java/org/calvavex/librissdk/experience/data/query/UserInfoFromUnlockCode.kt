package org.calvavex.librissdk.experience.data.query

internal class UserInfoFromUnlockCode(private val unlockCode: String) : GetUserInfoParameters() {

    /**
     * Reads this code's info; BindUnlockCodeAndUser appends "/unlock" to this same path.
     */
    override fun getEndpointPath(): String = "client/access_codes/$unlockCode"

    override fun getQueryParams(): List<Pair<String, String>> = emptyList()
}
