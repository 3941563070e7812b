/*
 * Defines the contract between the language selector and its presenter. The view shows the
 * languages with the current choice, toggles the continue button and closes the screen, while the
 * presenter receives the user's pick.
 */
package org.calvavex.bsh.shared.screens.appLanguageSelector

import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface AppLanguageSelectorPresenter : BSHBasePresenter<AppLanguageSelectorPresenter.View> {

    interface View : BSHBaseView {

        fun onDisplayLanguages(languages: List<Locale>, selectedLanguage: Locale)

        fun onDisplayContinueButton()

        fun onHideContinueButton()

        fun onNotifyCloseScreen()
    }

    fun onActionLanguageSelected(selectedLanguage: Locale)

}
