/*
 * Resolves the app language from the JVM default locale. A language is only used if it is in the
 * app's supported list; otherwise English is used. It also exposes the three-letter code that
 * LocalizedText lookups compare against.
 */
package org.calvavex.bsh.shared.commons

import org.calvavex.bsh.shared.features.appLanguages.domain.model.AppSupportedLocale
import org.calvavex.bsh.shared.features.appLanguages.domain.model.AppSupportedLocales
import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale
import org.calvavex.common.iso.mapper.LangIsoMapper

class LocaleProvider(private val langIsoMapper: LangIsoMapper) {
    /**
     * Matching uses only the language part of the default locale, so the region is ignored.
     */
    fun getLocale(): Locale {
        val language = java.util.Locale.getDefault().language
        val locale = AppSupportedLocales.get().firstOrNull { it.language == language }
        return locale ?: AppSupportedLocale.English
    }

    /**
     * This is recomputed on every access. It uses "eng" when the mapper has no alpha-3 code for
     * the language.
     */
    val iSO3Language: String
        get() = langIsoMapper.getLanguageAlpha3(getLocale().language) ?: "eng"
}
