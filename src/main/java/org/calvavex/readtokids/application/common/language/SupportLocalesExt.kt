/*
 * Converts the app's own Locale model into java.util.Locale, one at a time or for a whole list.
 */
package org.calvavex.readtokids.application.common.language

import java.util.Locale
import org.calvavex.bsh.shared.features.appLanguages.domain.model.AppSupportedLocales
import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale as AppLocale

public fun AppLocale.asSystemLocale(): Locale {
    // With a null country the result carries only the language; otherwise both language and
    // country are set.
    return if (country == null) {
        Locale(language)
    } else {
        Locale(language, country!!)
    }
}

public fun List<AppLocale>.asSystemLocales(): List<Locale> {
    return map { it.asSystemLocale() }
}

public fun AppSupportedLocales.asSystemLocales(): List<Locale> {
    return get().map { it.asSystemLocale() }
}
