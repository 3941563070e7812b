/*
 * Serializable guest id and token pair; userId is mapped to the "user_id" field.
 */
package org.calvavex.readtokids.application.migration.guestToken.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GuestUserTokenMigration(
    @SerialName("user_id")
    val userId: String,
    val token: String
)
