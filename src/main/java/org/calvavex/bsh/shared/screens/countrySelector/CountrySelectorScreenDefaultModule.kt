/*
 * Builds the country selector presenter by wrapping the view in a PresenterViewHolder and taking
 * each interactor from the country detection, experience and analytics components, with one shared
 * logger.
 */
package org.calvavex.bsh.shared.screens.countrySelector

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.core.countryDetection.CountryDetectionComponent
import org.calvavex.librissdk.experience.ExperienceComponent

class CountrySelectorScreenDefaultModule(
    private val countryDetectionComponent: CountryDetectionComponent,
    private val experienceComponent: ExperienceComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val logger: Logger,
) : CountrySelectorScreenComponent {

    /**
     * Each call creates a new presenter and a new view holder, and calls the component getters
     * again for its interactors.
     */
    override fun presenter(view: CountrySelectorPresenter.View): CountrySelectorPresenter {
        return CountrySelectorDefaultPresenter(
            view = PresenterViewHolder(view),
            getBrandingInteractor = experienceComponent.getBrandingInteractor(),
            getCountryDetectionConfigurationInteractor = countryDetectionComponent.getCountryDetectionConfigurationInteractor(),
            saveCountryDetectionConfigurationInteractor = countryDetectionComponent.updateCountryDetectionConfigurationInteractor(),
            logger = logger,
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
        )
    }
}
