/*
 * Serializable referrer data from GetReferrerFromHostInteractor; campaign is a string map.
 */
package org.calvavex.usersdk.external.domain

import kotlinx.serialization.Serializable

@Serializable
data class Referrer(
    val deviceId: String,
    val userId: String,
    val campaign: Map<String, String>,
    val referrerRaw: String
)
