package org.calvavex.usersdk.user.data.network.body

import kotlinx.serialization.Serializable

/**
 * Class used as BODY request in order to reset a user password.
 */
@Serializable
data class ResetPasswordNetworkBody(private val email: String)
