/*
 * Holds whether the privacy screen is shown, serialized under the key is_shown.
 */
package org.calvavex.bsh.shared.features.appState.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrivacyScreenState(
    @SerialName(value = "is_shown") val isShown: Boolean
)
