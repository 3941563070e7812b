/*
 * Serializable form of an app version, holding its numeric code and name.
 */
package org.calvavex.bsh.shared.features.appVersion.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class AppVersionEntity(
    val code: Long,
    val name: String
)
