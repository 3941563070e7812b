package org.calvavex.reader.android.tts

import android.speech.tts.Voice
import java.util.Locale

/**
 * Keeps voices in the locale's language. When installed or wifi is false, that check is skipped
 * rather than inverted.
 */
internal fun Set<Voice>.filter(locale: Locale, installed: Boolean, wifi: Boolean): List<Voice> =
    filter {
        it.locale.language == locale.language
                && (installed && it.isInstalled || !installed)
                && (wifi && it.isNetworkConnectionRequired.not() || !wifi)
    }.sortedByDescending {
        // Country match (1e9) beats the en-US/GB fallback (9e8/8e8), which beats a variant match
        // (1e8). For example, quality 400 adds 400_000 and latency 300 adds 33_333.
        var rating = 0
        if (it.locale.country == locale.country) {
            rating += 1_000_000_000
        } else if (it.locale.language == "en") {
            when (it.locale.country) {
                "US" -> rating += 900_000_000
                "GB" -> rating += 800_000_000
            }
        }

        if (it.locale.variant == locale.variant) {
            rating += 100_000_000
        }

        rating += it.quality * 1_000
        rating += 10_000_000 / it.latency
        if (!it.isNetworkConnectionRequired) {
            rating += 1_000
        }

        if (it.features.contains("legacySetLanguageVoice")) {
            rating += 100
        }

        return@sortedByDescending rating
    }

/**
 * A voice with no feature set counts as not installed.
 */
internal val Voice.isInstalled: Boolean
    get() = features?.run { !contains("notInstalled") }
        ?: false
