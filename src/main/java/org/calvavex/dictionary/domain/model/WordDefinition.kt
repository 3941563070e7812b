/*
 * Holds a word together with its meanings, each pairing a WordType with definition text.
 */
package org.calvavex.dictionary.domain.model

data class WordDefinition(
    val word: String,
    val meanings: List<Meaning>
) {

    data class Meaning(
        val type: WordType,
        val meaning: String
    )
}
