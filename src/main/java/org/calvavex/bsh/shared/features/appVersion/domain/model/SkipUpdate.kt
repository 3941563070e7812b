package org.calvavex.bsh.shared.features.appVersion.domain.model

import kotlinx.serialization.Serializable

/**
 * Stored under SkipUpdateQuery(version) once the user skips the optional update to that version.
 */
@Serializable
data class SkipUpdate(
    val version: Long
)
