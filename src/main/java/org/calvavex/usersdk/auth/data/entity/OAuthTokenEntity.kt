package org.calvavex.usersdk.auth.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The token as the OAuth endpoints answer it (snake_case keys), and as it is cached in CBOR.
 */
@Serializable
data class OAuthTokenEntity(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("token_type")
    val tokenType: String,
    @SerialName("expires_in")
    val expiresIn: Long,
    @SerialName("refresh_token")
    val refreshToken: String? = null,
    val scope: String? = null,
    /** When the token was received (ms): it expires expiresIn seconds later. */
    val receivedAt: Long = System.currentTimeMillis(),
)
