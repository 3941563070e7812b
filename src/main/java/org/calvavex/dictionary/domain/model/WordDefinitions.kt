/*
 * Groups a word with a list of WordDefinition entries held as its inflections.
 */
package org.calvavex.dictionary.domain.model

data class WordDefinitions(
    val word: String,
    val inflections: List<WordDefinition>
)
