/*
 * Declares five factory methods for app-state interactors. Three return interactors named for
 * checking the language selector, the privacy screen and the first deep-link check, and two return
 * setters for the language-selector and privacy flags. Callers obtain interactors only through
 * this interface, so the implementation decides their storage.
 */
package org.calvavex.bsh.shared.features.appState

import org.calvavex.bsh.shared.features.appState.domain.interactor.IsAppLanguageSelectorShownInteractor
import org.calvavex.bsh.shared.features.appState.domain.interactor.IsDeepLinkCheckedForFirstTimeInteractor
import org.calvavex.bsh.shared.features.appState.domain.interactor.IsPrivacyScreenShownInteractor
import org.calvavex.bsh.shared.features.appState.domain.interactor.SetAppLanguageSelectorShownInteractor
import org.calvavex.bsh.shared.features.appState.domain.interactor.SetPrivacyScreenShownInteractor

interface AppStateComponent {
    fun isAppLanguageSelectorShownInteractor(): IsAppLanguageSelectorShownInteractor
    /**
     * The deep-link check has no separate setter here; its implementation receives both read and
     * write access instead.
     */
    fun isDeepLinkCheckedForFirstTimeInteractor(): IsDeepLinkCheckedForFirstTimeInteractor
    fun isPrivacyScreenShownInteractor(): IsPrivacyScreenShownInteractor
    fun setAppLanguageSelectorShownInteractor(): SetAppLanguageSelectorShownInteractor
    fun setPrivacyScreenShownInteractor(): SetPrivacyScreenShownInteractor
}
