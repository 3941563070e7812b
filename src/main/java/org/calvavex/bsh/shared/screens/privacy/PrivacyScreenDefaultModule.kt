/*
 * Wires the privacy presenter from injected feature components. Each call to presenter builds a
 * new presenter for the given view. The view is wrapped in a holder, and the interactors,
 * analytics and the country and language lookups are pulled from the experience, app state,
 * analytics, country detection and external SDK components.
 */
package org.calvavex.bsh.shared.screens.privacy

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder

import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.appState.AppStateComponent
import org.calvavex.bsh.shared.features.external.CoreSdkExternalComponent
import org.calvavex.core.countryDetection.CountryDetectionComponent
import org.calvavex.librissdk.experience.ExperienceComponent

class PrivacyScreenDefaultModule(
    private val experienceComponent: ExperienceComponent,
    private val logger: Logger,
    private val appStateComponent: AppStateComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val countryDetectionComponent: CountryDetectionComponent,
    private val coreSdkExternalComponent: CoreSdkExternalComponent,
) : PrivacyScreenComponent {

    override fun presenter(view: PrivacyPresenter.View): PrivacyPresenter {
        // Some dependencies come from component methods and others from component properties. The
        // presenter and its base class reach the view only through the PresenterViewHolder, using
        // get().
        return PrivacyDefaultPresenter(
            view = PresenterViewHolder(view),
            getBrandingInteractor = experienceComponent.getBrandingInteractor(),
            logger = logger,
            setPrivacyScreenShownInteractor = appStateComponent.setPrivacyScreenShownInteractor(),
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
            analytics = analyticsComponent.analytics,
            getCountryCodeInteractor = countryDetectionComponent.countryCodeInteractor,
            getSelectedLanguageForAnalyticsInteractor = coreSdkExternalComponent.getSelectedLanguageForAnalyticsInteractor
        )
    }
}
