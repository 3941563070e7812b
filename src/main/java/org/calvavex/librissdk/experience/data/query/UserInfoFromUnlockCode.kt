/*
 * Parameters for fetching user info by unlock code: the code goes in the path, with no query
 * pairs.
 */
package org.calvavex.librissdk.experience.data.query

internal class UserInfoFromUnlockCode(private val unlockCode: String) : GetUserInfoParameters() {

    override val endpointPath: String get() = "client/access_codes/$unlockCode"

    override val queryParams: List<Pair<String, String>> get() = emptyList()
}
