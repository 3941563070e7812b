// Stand-in for the architecture library that the app imports as com.melreria.kotlin: an OAuth token.
package com.melreria.kotlin.library.oauth.domain.model

data class OAuthToken(
    val accessToken: String,
    val tokenType: String,
    val expiresIn: Long,
    val refreshToken: String?,
    val scopes: List<String>,
)
