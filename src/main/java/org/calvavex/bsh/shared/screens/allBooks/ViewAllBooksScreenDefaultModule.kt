/*
 * Wires the all-books screen: for each view and shelf it builds a ViewAllBooksDefaultPresenter.
 * Its inputs are branding, data loading, UI-refresh timing, user preferences, country detection,
 * analytics and locale dependencies. Reachability, LocaleProvider and Logger are passed on as
 * injected instances, while interactors come from their components' factory methods or properties.
 * The shelf argument flows straight through, so one module serves every shelf.
 */
package org.calvavex.bsh.shared.screens.allBooks

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder

import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.features.allBooks.ViewAllBooksComponent
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.external.CoreSdkExternalComponent
import org.calvavex.bsh.shared.features.uiRefresh.UiRefreshComponent
import org.calvavex.common.reachability.Reachability
import org.calvavex.core.countryDetection.CountryDetectionComponent
import org.calvavex.core.userPreferences.UserPreferencesCoreComponent
import org.calvavex.librissdk.experience.ExperienceComponent

class ViewAllBooksScreenDefaultModule(
    private val experienceComponent: ExperienceComponent,
    private val uiRefreshComponent: UiRefreshComponent,
    private val viewAllBooksComponent: ViewAllBooksComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val userPreferencesCoreComponent: UserPreferencesCoreComponent,
    private val countryDetectionComponent: CountryDetectionComponent,
    private val coreSdkExternalComponent: CoreSdkExternalComponent,
    private val reachability: Reachability,
    private val localeProvider: LocaleProvider,
    private val logger: Logger
) : ViewAllBooksScreenComponent {
    override fun presenter(view: ViewAllBooksPresenter.View, shelf: Shelf): ViewAllBooksPresenter {
        // Six arguments here are positional: the all-books data interactor, the screen-data update
        // and timestamp interactors, preferred grade and language, and the country code
        // interactor. Kotlin accepts them only because every named argument before them sits in
        // its declared position. They must therefore keep matching the constructor's parameter
        // order, in slots four and six to ten. Factory methods are called again on every presenter
        // call.
        return ViewAllBooksDefaultPresenter(
            PresenterViewHolder(view),
            getBrandingInteractor = experienceComponent.getBrandingInteractor(),
            reachability = reachability,
            viewAllBooksComponent.viewAllBooksDataInteractor,
            setScreenLoadedTimeInteractor = uiRefreshComponent.setScreenLoadedTimeInteractor(),
            uiRefreshComponent.getUpdatedScreenDataInteractor(),
            uiRefreshComponent.setScreenDataUpdatedTimeInteractor(),
            userPreferencesCoreComponent.preferredGradeInteractor,
            userPreferencesCoreComponent.getPreferredLanguageInteractor(),
            countryDetectionComponent.countryCodeInteractor,
            getSelectedLanguageForAnalyticsInteractor = coreSdkExternalComponent.getSelectedLanguageForAnalyticsInteractor,
            localeProvider = localeProvider,
            analytics = analyticsComponent.analytics,
            logger = logger,
            shelf = shelf,
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor()
        )
    }
}
