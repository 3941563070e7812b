/*
 * Top-level serializable response holding the query string and the Result list built from it.
 */
package org.calvavex.dictionaryOnline.datasources.model

import kotlinx.serialization.Serializable

@Serializable
data class WordDefinitionOxfordNetwork(
    val query: String,
    val results: List<Result>
)
