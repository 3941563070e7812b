/*
 * Builds a language-specific privacy policy address. It reads the app's configured locale, turns
 * its language code into a lowercase language name and appends that name to the base URL with a
 * hyphen.
 */
package org.calvavex.bsh.shared.features.appLanguages.domain.interactor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class GetPrivacyPolicyLocaleInteractor(
    private val coroutineContext: CoroutineContext,
    private val privacyPolicyBaseURL: String,
    private val getAppConfiguredLocaleInteractor: GetAppConfiguredLocaleInteractor,
) {
    private val TAG = "GetPrivacyPolicyLocaleInteractor"

    suspend operator fun invoke(): String = withContext(coroutineContext) {
        val locale = getAppConfiguredLocaleInteractor()
        // Any code not listed here falls back to "english". For example, "fr" gives
        // "<base>-french", and "de" gives "<base>-english".
        val languageName = when (locale.language) {
            "ar" -> "arabic"
            "en" -> "english"
            "fr" -> "french"
            "es" -> "spanish"
            "pt" -> "portuguese"
            "hi" -> "hindi"
            "sw" -> "swahili"
            else -> "english"
        }
        "$privacyPolicyBaseURL-$languageName"
    }
}
