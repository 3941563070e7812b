package org.calvavex.readtokids.application.common.language

import com.franmontiel.localechanger.LocaleChanger
import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale
import org.calvavex.bsh.shared.features.user.domain.interactor.ChangeLanguageJob

/**
 * Keeps the app's language among the given ones: when the current language isn't one of them, the
 * app switches to the first.
 */
class LocaleChangerLanguageJob : ChangeLanguageJob {
    override fun changeLanguage(selectedLocales: List<Locale>) {
        val current = LocaleChanger.getLocale().language
        if (selectedLocales.isNotEmpty() && selectedLocales.none { it.language == current }) {
            LocaleChanger.setLocale(selectedLocales.first().asSystemLocale())
        }
    }
}
