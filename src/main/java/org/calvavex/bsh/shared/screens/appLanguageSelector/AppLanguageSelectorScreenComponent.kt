/*
 * Builds a language-selector presenter for a given view and the two mode flags.
 */
package org.calvavex.bsh.shared.screens.appLanguageSelector

interface AppLanguageSelectorScreenComponent {

    fun presenter(
        view: AppLanguageSelectorPresenter.View,
        isDirectSelectionMode: Boolean,
        useAllAppSupportedLanguages: Boolean,
    ): AppLanguageSelectorPresenter

}
