/*
 * Returns the twelve supported locale singletons in a fixed order with English first, as a new
 * list on every call.
 */
package org.calvavex.bsh.shared.features.appLanguages.domain.model

object AppSupportedLocales {
    /**
     * The order here is what callers see; it differs from the declaration order in
     * AppSupportedLocale.
     */
    fun get(): List<Locale> {
        return listOf(
            AppSupportedLocale.English,
            AppSupportedLocale.Hindi,
            AppSupportedLocale.Arabic,
            AppSupportedLocale.Spanish,
            AppSupportedLocale.French,
            AppSupportedLocale.Swahili,
            AppSupportedLocale.Marathi,
            AppSupportedLocale.Gujarati,
            AppSupportedLocale.Bengali,
            AppSupportedLocale.Tamil,
            AppSupportedLocale.Telugu,
            AppSupportedLocale.Ukrainian,
        )
    }
}
