/*
 * Drives a language-selection screen. On load it shows or hides the continue button according to
 * the mode, then reads the configured locale and a list of languages and hands both to the view.
 * On selection it saves the chosen locale, records that the selector has been shown, adds the
 * language to the analytics global properties and asks the view to close. The view is reached
 * through a holder whose `get()` can return null, and both flows run in coroutines started with
 * `launch`.
 */
package org.calvavex.bsh.shared.screens.appLanguageSelector

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import kotlinx.coroutines.launch
import org.calvavex.analytics.Analytics
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetAppConfiguredLocaleInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetAppSupportedLocalesInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.SetAppConfiguredLocaleInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.model.AppSupportedLocales
import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale
import org.calvavex.bsh.shared.features.appState.domain.interactor.SetAppLanguageSelectorShownInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.common.iso.mapper.LangIsoMapper
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor

class AppLanguageSelectorDefaultPresenter(
    private val view: PresenterViewHolder<AppLanguageSelectorPresenter.View>,
    val isDirectSelectionMode: Boolean,
    val useAllAppSupportedLanguages: Boolean,
    getBrandingInteractor: GetBrandingInteractor,
    private val getAppConfiguredLocaleInteractor: GetAppConfiguredLocaleInteractor,
    private val setAppConfiguredLocaleInteractor: SetAppConfiguredLocaleInteractor,
    private val setAppLanguageSelectorShownInteractor: SetAppLanguageSelectorShownInteractor,
    private val getAppSupportedLocalesInteractor: GetAppSupportedLocalesInteractor,
    private val analytics: Analytics,
    private val langIsoMapper: LangIsoMapper,
    trackScreenViewInteractor: TrackScreenViewInteractor,
    logger: Logger,
) : BSHBaseDefaultPresenter<AppLanguageSelectorPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), AppLanguageSelectorPresenter {

    private val TAG = AppLanguageSelectorPresenter::class.java.simpleName

    // region - Analytics

    private val screenId = "AppLanguageSelector"

    /**
     * Reports the fixed `screenId` as this screen's analytics name.
     */
    override fun getScreenNameForAnalytics(): String {
        return screenId
    }

    // endregion

    // region - User actions

    override fun onActionLanguageSelected(selectedLanguage: Locale) {
        // The steps run in sequence inside one coroutine, so the close request comes only after
        // the locale is saved, the shown flag is set and analytics are updated.
        launch {
            setAppConfiguredLocaleInteractor(selectedLanguage)

            setAppLanguageSelectorShownInteractor()

            // Set global properties
            val globalProperties = hashMapOf("ui_language" to (langIsoMapper.getLanguageAlpha3(selectedLanguage.language) ?: ""))
            // The map has the single key `ui_language`, holding the alpha-3 code that
            // `langIsoMapper` gives for the selected language, or an empty string when the mapper
            // returns null.
            analytics.addGlobalProperties(globalProperties)

            // If the holder has no view by now, the close request is skipped.
            view.get()?.onNotifyCloseScreen()
        }
    }

    // endregion

    // region - Core

    override fun onViewLoaded() {
        // The base presenter's load handling runs first, before this screen's own setup.
        super.onViewLoaded()

        // Direct selection mode hides the continue button; any other mode shows it.
        if (isDirectSelectionMode) {
            view.get()?.onHideContinueButton()
        } else if (!isDirectSelectionMode) {
            view.get()?.onDisplayContinueButton()
        }

        launch {
            // The configured locale is read before the list, and both results reach the view
            // together in one call.
            val selectedLanguage = getAppConfiguredLocaleInteractor()
            // When `useAllAppSupportedLanguages` is true, the list comes from
            // `AppSupportedLocales.get()` and `getAppSupportedLocalesInteractor` is not called.
            val languages = if (useAllAppSupportedLanguages) {
                AppSupportedLocales.get()
            } else {
                getAppSupportedLocalesInteractor()
            }

            // The selected locale is passed on as it stands, with no check that it appears in
            // `languages`.
            view.get()?.onDisplayLanguages(languages, selectedLanguage)
        }
    }

    // endregion
}
