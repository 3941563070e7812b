/*
 * Serializable sense whose definitions decode to an empty list when the field is absent.
 */
package org.calvavex.dictionaryOnline.datasources.model

import kotlinx.serialization.Serializable

@Serializable
data class Sense(
    val definitions: List<String> = emptyList()
)
