/*
 * Serializable lexical category; its id chooses the word type during mapping.
 */
package org.calvavex.dictionaryOnline.datasources.model

import kotlinx.serialization.Serializable

@Serializable
data class LexicalCategory(
    val id: String,
    val text: String,
)
