/*
 * Holds one access-code string, and @Serializable lets kotlinx.serialization encode it.
 */
package org.calvavex.bsh.shared.features.experience.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class AccessCode(val value: String)
