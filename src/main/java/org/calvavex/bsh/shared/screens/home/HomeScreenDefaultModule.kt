/*
 * Builds the home screen's presenter by wrapping the given view in a PresenterViewHolder and
 * pulling each collaborator from the injected feature components. Every presenter() call
 * constructs a new HomeDefaultPresenter. Collaborators exposed as functions, such as
 * getBrandingInteractor() or trackScreenViewInteractor(), are invoked again on each call. Those
 * exposed as properties, such as homeDataInteractor or analytics, are read from their component.
 */
package org.calvavex.bsh.shared.screens.home

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import org.calvavex.bsh.shared.commons.IPerformanceMonitoring
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.home.HomeComponent
import org.calvavex.bsh.shared.features.tips.tipui.VroomTipsCacheComponent
import org.calvavex.bsh.shared.features.uiRefresh.UiRefreshComponent
import org.calvavex.common.reachability.Reachability
import org.calvavex.librissdk.experience.ExperienceComponent

/**
 * Only logger, reachability and performanceMonitoring are handed to the presenter as they are. The
 * other constructor values are components that the presenter's interactors are taken from.
 */
class HomeScreenDefaultModule(
    private val logger: Logger,
    private val homeComponent: HomeComponent,
    private val uiRefreshComponent: UiRefreshComponent,
    private val experienceComponent: ExperienceComponent,
    private val reachability: Reachability,
    private val analyticsComponent: AnalyticsComponent,
    private val performanceMonitoring: IPerformanceMonitoring,
    private val vroomTipsCacheComponent: VroomTipsCacheComponent
) : HomeScreenComponent {

    override fun presenter(view: HomePresenter.View): HomePresenter {
        // The view holder and userInfoInteractor are passed positionally among named arguments.
        // Kotlin accepts this only while each positional argument sits at its own parameter
        // position, so reordering HomeDefaultPresenter's parameters would break this call.
        return HomeDefaultPresenter(
            PresenterViewHolder(view),
            logger = logger,
            reachability = reachability,
            performanceMonitoring = performanceMonitoring,
            getBrandingInteractor = experienceComponent.getBrandingInteractor(),
            analytics = analyticsComponent.analytics,
            getHomeDataInteractor = homeComponent.homeDataInteractor,
            getHomeCategoriesDataInteractor = homeComponent.homeCategoriesDataInteractor,
            setScreenLoadedTimeInteractor = uiRefreshComponent.setScreenLoadedTimeInteractor(),
            getUpdatedScreenDataInteractor = uiRefreshComponent.getUpdatedScreenDataInteractor(),
            experienceComponent.userInfoInteractor,
            setScreenDataUpdatedTimeInteractor = uiRefreshComponent.setScreenDataUpdatedTimeInteractor(),
            saveVroomTipUIInteractor = vroomTipsCacheComponent.saveVroomTipUIInteractor,
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
        )
    }
}
