/*
 * Describes the call that binds an unlock code to a user: the code is placed in the path, while
 * userId stays public so the PUT query can send it.
 */
package org.calvavex.librissdk.experience.data.query

import kotlinx.serialization.Serializable
import org.calvavex.librissdk.common.data.datasource.network.NetworkQueryModel

internal class BindUnlockCodeAndUser(
    private val unlockCode: String,
    val userId: String
) : NetworkQueryModel {

    override val endpointPath: String get() = "client/access_codes/$unlockCode/unlock"

    override val queryParams: List<Pair<String, String>> get() = listOf()

    /**
     * Body shape for that call, holding only the user id.
     */
    @Serializable
    data class UserIdNetwork(val userId: String)
}
