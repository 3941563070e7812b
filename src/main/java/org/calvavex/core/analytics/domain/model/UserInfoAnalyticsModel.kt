/*
 * Serializable data class holding the client, device, user, access-code and project identifiers
 * for analytics.
 */
package org.calvavex.core.analytics.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class UserInfoAnalyticsModel(
    private val clientId: String,
    val deviceId: String,
    val userId: String,
    val accessCode: String,
    val projectId: String
)
