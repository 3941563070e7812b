/*
 * Declares conversion of a language code string into its alpha-2 and alpha-3 forms.
 */
package org.calvavex.common.iso.mapper

interface LangIsoMapper {

    fun getLanguageAlpha2(iso: String): String

    fun getLanguageAlpha3(iso: String): String
}
