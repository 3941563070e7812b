/*
 * Fetches the app's configured locale once, during construction, and keeps it in a private field;
 * runBlocking holds the constructing thread until the suspend call returns.
 */
package org.calvavex.bsh.shared.screens.start

import kotlinx.coroutines.runBlocking
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetAppConfiguredLocaleInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale

class ApplicationDefaultSetup(private val getAppConfiguredLocaleInteractor: GetAppConfiguredLocaleInteractor) {

    private var locale: Locale? = null

    init {
        runBlocking {
            locale = getAppConfiguredLocaleInteractor.invoke()
        }
    }
}
