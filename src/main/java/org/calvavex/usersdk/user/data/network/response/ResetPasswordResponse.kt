/*
 * Body of a password-reset reply, decoded by kotlinx.serialization, holding only the status flag.
 */
package org.calvavex.usersdk.user.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordResponse(
    val status: Boolean,
)
