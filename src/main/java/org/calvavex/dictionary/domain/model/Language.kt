/*
 * Sealed base for the supported languages. A string matches a language only when it exactly equals
 * its name or one of its codes, so "english" fails.
 */
package org.calvavex.dictionary.domain.model

sealed class Language(
    private val name: String,
    val iso2Code: String,
    private val iso3Code: String
) {

    fun isEqualToLanguageString(language: String): Boolean {
        return language == name || language == iso2Code || language == iso3Code
    }
}
