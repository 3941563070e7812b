/*
 * Works out the app's starting locale. The first system locale is matched against the
 * supported-locale list. When there is no system locale, or no supported entry matches it, the
 * country code decides between Arabic and English.
 */
package org.calvavex.bsh.shared.features.appLanguages.domain.interactor

import kotlin.coroutines.CoroutineContext
import org.calvavex.bsh.shared.features.appLanguages.domain.model.AppSupportedLocale
import org.calvavex.bsh.shared.features.appLanguages.domain.model.AppSupportedLocales
import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale
import org.calvavex.core.countryDetection.domain.interactor.GetCountryCodeInteractor

class GetDefaultLocaleInteractor(
    private val coroutineContext: CoroutineContext,
    private val getSystemLanguageInteractor: GetSystemLanguageInteractor,
    private val getCountryCodeInteractor: GetCountryCodeInteractor,
) {
    private suspend fun defaultLanguage(): Locale {
        // Only the country code "JO" gives Arabic. Every other value gives English.
        return if (getCountryCodeInteractor() == "JO") AppSupportedLocale.Arabic
        else AppSupportedLocale.English
    }

    suspend operator fun invoke(): Locale {
        val systemLanguage = getSystemLanguageInteractor()
        return if (systemLanguage.isNotEmpty()) {
            // Only the first system locale is checked. If it has no match, later system locales
            // are not tried, even if one of them would match.
            val platformLocale = systemLanguage.first()
            val supportedLocale = AppSupportedLocales.get().find {
                // Language must match exactly, and a listed country must match too, so a language
                // with an unlisted country falls back to the default.
                it.language == platformLocale.language &&
                    (it.country == null || it.country == platformLocale.country)
            }

            if (supportedLocale != null) {
                supportedLocale
            } else {
                defaultLanguage()
            }
        } else {
            defaultLanguage()
        }
    }
}
