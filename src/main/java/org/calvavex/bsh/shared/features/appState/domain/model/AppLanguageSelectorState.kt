/*
 * Holds whether the app language selector is shown, serialized under the key is_shown.
 */
package org.calvavex.bsh.shared.features.appState.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppLanguageSelectorState(
    @SerialName(value = "is_shown") val isShown: Boolean
)
