/*
 * Serializable result pairing an id with its lexical entries; both fields are required when
 * decoding.
 */
package org.calvavex.dictionaryOnline.datasources.model

import kotlinx.serialization.Serializable

@Serializable
data class Result(
    val id: String,
    val lexicalEntries: List<LexicalEntry>
)
