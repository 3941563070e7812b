/*
 * Declares one operation that receives the user's selected locales to change the language.
 */
package org.calvavex.bsh.shared.features.user.domain.interactor

import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale

interface ChangeLanguageJob {
    fun changeLanguage(selectedLocales: List<Locale>)
}
