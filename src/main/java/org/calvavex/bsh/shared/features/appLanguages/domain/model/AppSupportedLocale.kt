/*
 * Declares one singleton Locale per language the app offers, each pairing a language code with an
 * optional country code; nine leave the country null, while Arabic, English and Hindi set a
 * region.
 */
package org.calvavex.bsh.shared.features.appLanguages.domain.model

object AppSupportedLocale {
    object Arabic : Locale(
        "ar", "JO"
    )

    object Bengali : Locale(
        "bn", null
    )

    object English : Locale(
        "en", "US"
    )

    object French : Locale(
        "fr", null
    )

    object Gujarati : Locale(
        "gu", null
    )

    object Hindi : Locale(
        "hi", "IN"
    )

    object Marathi : Locale(
        "mr", null
    )

    object Spanish : Locale(
        "es", null
    )

    object Swahili : Locale(
        "sw", null
    )

    object Tamil : Locale(
        "ta", null
    )

    object Telugu : Locale(
        "te", null
    )

    object Ukrainian : Locale(
        "uk", null
    )
}
