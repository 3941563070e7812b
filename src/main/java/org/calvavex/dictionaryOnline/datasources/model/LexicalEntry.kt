/*
 * Serializable lexical entry: its entries, defaulting to empty, plus a required category.
 */
package org.calvavex.dictionaryOnline.datasources.model

import kotlinx.serialization.Serializable

@Serializable
data class LexicalEntry(
    val entries: List<Entry> = emptyList(),
    val lexicalCategory: LexicalCategory,
)
