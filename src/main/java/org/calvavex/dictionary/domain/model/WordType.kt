/*
 * Closed set of word types, where Unknown carries a raw string for any type other than the four
 * named ones.
 */
package org.calvavex.dictionary.domain.model

sealed class WordType {
    object Noun : WordType()
    object Verb : WordType()
    object Adjective : WordType()
    object Adverb : WordType()
    data class Unknown(val value: String) : WordType()
}
