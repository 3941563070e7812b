package org.calvavex.readtokids.application.migration.appLanguage.interactor

import com.franmontiel.localechanger.LocaleChanger
import com.melreria.kotlin.common.logger.Logger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.SetAppConfiguredLocaleInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.model.AppSupportedLocale
import org.calvavex.bsh.shared.features.appLanguages.domain.model.AppSupportedLocales

class MigrateAppLanguageInteractor(
    private val coroutineContext: CoroutineContext,
    private val setAppConfiguredLocaleInteractor: SetAppConfiguredLocaleInteractor,
    private val logger: Logger,
) {
    suspend operator fun invoke() = withContext(coroutineContext) {
        try {
            val actualCurrentLocale = LocaleChanger.getLocale()
            // Language and country must both match, so a supported language with an unlisted
            // region falls back to English. A supported locale without a country matches the
            // system locale's empty one.
            val currentAppConfiguredLocale = AppSupportedLocales.get().firstOrNull {
                it.language == actualCurrentLocale.language && it.country.orEmpty() == actualCurrentLocale.country
            } ?: AppSupportedLocale.English

            setAppConfiguredLocaleInteractor(currentAppConfiguredLocale)
        } catch (e: IllegalStateException) {
            logger.e(TAG, "App language migration failed: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "Migration KMM"
    }
}
