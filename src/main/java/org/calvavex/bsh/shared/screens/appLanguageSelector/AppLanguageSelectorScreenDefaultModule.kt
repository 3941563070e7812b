/*
 * Assembles the language-selector presenter from the shared feature components. Each `presenter`
 * call creates a new `AppLanguageSelectorDefaultPresenter`. It passes on the caller's view and
 * flags, and takes every interactor, the analytics instance and the language mapper from the
 * matching component. The module's own logger goes to every presenter it creates.
 */
package org.calvavex.bsh.shared.screens.appLanguageSelector

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import org.calvavex.CommonSdkComponent
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.appLanguages.AppLanguageComponent
import org.calvavex.bsh.shared.features.appState.AppStateComponent
import org.calvavex.librissdk.experience.ExperienceComponent

/**
 * Each component given here supplies the presenter's dependencies, so every component must be
 * ready before `presenter` is called.
 */
class AppLanguageSelectorScreenDefaultModule(
    private val commonSdkComponent: CommonSdkComponent,
    private val experienceComponent: ExperienceComponent,
    private val appLanguageComponent: AppLanguageComponent,
    private val appStateComponent: AppStateComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val logger: Logger,
) : AppLanguageSelectorScreenComponent {

    /**
     * The view is wrapped in a new `PresenterViewHolder`, which the presenter then reads for its
     * callbacks. Some dependencies are read from component properties and others are obtained by
     * calling component functions, with `getBrandingInteractor` coming from `experienceComponent`.
     */
    override fun presenter(
        view: AppLanguageSelectorPresenter.View,
        isDirectSelectionMode: Boolean,
        useAllAppSupportedLanguages: Boolean,
    ): AppLanguageSelectorPresenter =
        AppLanguageSelectorDefaultPresenter(
            view = PresenterViewHolder(view),
            isDirectSelectionMode = isDirectSelectionMode,
            useAllAppSupportedLanguages = useAllAppSupportedLanguages,
            getBrandingInteractor = experienceComponent.getBrandingInteractor(),
            getAppConfiguredLocaleInteractor = appLanguageComponent.appConfiguredLocaleInteractor,
            setAppConfiguredLocaleInteractor = appLanguageComponent.setAppConfiguredLocaleInteractor(),
            setAppLanguageSelectorShownInteractor = appStateComponent.setAppLanguageSelectorShownInteractor(),
            getAppSupportedLocalesInteractor = appLanguageComponent.appSupportedLocalesInteractor,
            analytics = analyticsComponent.analytics,
            langIsoMapper = commonSdkComponent.langIsoMapper,
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
            logger = logger,
        )

}
