/*
 * Wires the main screen's dependencies. The constructor takes feature components and a few plain
 * values, and each factory method pulls interactors from those components to build a presenter
 * around the caller's view. Every call to presenter or messageDialogPresenter constructs a new
 * presenter and a new PresenterViewHolder for the view it is given. Reachability, by contrast,
 * hands back the single instance passed in. Both presenters take their branding and screen-view
 * tracking interactors from the same experience and analytics components.
 */
package org.calvavex.bsh.shared.screens.main

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder

import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.deepLink.DeepLinkComponent
import org.calvavex.bsh.shared.features.experience.CurrentExperienceComponent
import org.calvavex.bsh.shared.features.uiRefresh.UiRefreshComponent
import org.calvavex.bsh.shared.features.user.BSHUserComponent
import org.calvavex.bsh.shared.features.userinfo.UserInfoComponent
import org.calvavex.common.reachability.Reachability
import org.calvavex.core.analytics.AnalyticsComponent as CoreAnalyticsComponent
import org.calvavex.librissdk.experience.ExperienceComponent

/**
 * Holds every dependency for the module's lifetime. The two analytics components share a simple
 * name, so the core one is imported under an alias to keep them apart.
 */
class MainScreenDefaultModule(
        private val experienceComponent: ExperienceComponent,
        private val reachability: Reachability,
        private val localeProvider: LocaleProvider,
        private val userInfoComponent: UserInfoComponent,
        private val deepLinkComponent: DeepLinkComponent,
        private val currentExperienceComponent: CurrentExperienceComponent,
        private val bshUserComponent: BSHUserComponent,
        private val uiRefreshComponent: UiRefreshComponent,
        private val analyticsComponent: AnalyticsComponent,
        private val analyticsCoreComponent: CoreAnalyticsComponent,
        private val librisApiClient: String,
        private val logger: Logger
) : MainScreenComponent {

    override fun presenter(view: MainPresenter.View): MainPresenter {
        // Named and positional arguments are mixed here. The pinpoint attributes interactor and
        // the notification-opened interactor are passed without names, so Kotlin binds them by
        // position. Each must sit exactly at the slot matching MainDefaultPresenter's parameter
        // order. Moving either line, or reordering the named arguments around them, stops
        // compilation unless the parameter list changes to match. Some interactors are read as
        // component properties, others come from calling factory functions.
        return MainDefaultPresenter(
                view = PresenterViewHolder(view),
                localeProvider = localeProvider,
                logger = logger,
                refreshUserInfoInteractor = userInfoComponent.refreshUserInfoInteractor,
                getPendingNavigationDeepLinkInteractor = deepLinkComponent.pendingNavigationDeepLinkInteractor,
                putAnalyticsAccessCodeInteractor = analyticsCoreComponent.putAnalyticsAccessCodeInteractor(),
                putAnalyticsProjectIdInteractor = analyticsCoreComponent.putAnalyticsProjectIdInteractor(),
                analyticsCoreComponent.pinpointConfigAnalyticsAttributesInteractor(),
                getDeepLinkProjectInfoInteractor = currentExperienceComponent.getDeepLinkProjectInfoInteractor(),
                updateProjectInteractor = bshUserComponent.updateProjectInteractor(),
                deleteDeepLinkProjectInfoInteractor = currentExperienceComponent.deleteDeepLinkProjectInfoInteractor(),
                getUserInfoInteractor = experienceComponent.userInfoInteractor,
                setScreenLoadedTimeInteractor = uiRefreshComponent.setScreenLoadedTimeInteractor(),
                getUpdatedScreenDataInteractor = uiRefreshComponent.getUpdatedScreenDataInteractor(),
                getBackedUpPreviousProjectInteractor = currentExperienceComponent.getBackedUpPreviousProjectInteractor(),
                restoreWorkingProjectInteractor = bshUserComponent.restoreWorkingProjectInteractor(),
                isCoppaRequiredInteractor = bshUserComponent.isCoppaRequiredInteractor(),
                librisApiClient = librisApiClient,
                analyticsComponent.trackNotificationOpenedInteractor,
                getBrandingInteractor = experienceComponent.getBrandingInteractor(),
                trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor()
        )
    }

    /**
     * Builds the dialog presenter from only what its base class takes: the wrapped view, the
     * logger, and the branding and screen-tracking interactors.
     */
    override fun messageDialogPresenter(view: MessageDialogPresenter.View): MessageDialogPresenter {
        return MessageDialogDefaultPresenter(
                view = PresenterViewHolder(view),
                getBrandingInteractor = experienceComponent.getBrandingInteractor(),
                trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
                logger = logger
        )
    }

    /**
     * Returns the injected instance itself, not a new one.
     */
    override fun reachability(): Reachability {
        return this.reachability
    }
}
