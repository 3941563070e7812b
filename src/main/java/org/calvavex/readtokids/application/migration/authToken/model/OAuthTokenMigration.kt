/*
 * Models a serializable OAuth token whose JSON keys are snake_case; the refresh token may be null,
 * and scopes default to null when missing.
 */
package org.calvavex.readtokids.application.migration.authToken.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OAuthTokenMigration(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("token_type")
    val tokenType: String,
    @SerialName("expires_in")
    val expiresIn: Long,
    @SerialName("refresh_token")
    val refreshToken: String?,
    val scopes: List<String>? = null
)
