/*
 * Default wiring for the privacy policy screen. Each presenter() call wraps the view in a
 * PresenterViewHolder, takes the branding, screen-tracking and locale interactors from the feature
 * components, and passes in the shared logger.
 */
package org.calvavex.bsh.shared.screens.privacyPolicy

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.appLanguages.AppLanguageComponent
import org.calvavex.librissdk.experience.ExperienceComponent

/**
 * Holds the whole components, so interactors are fetched only when a presenter is built.
 */
class PrivacyPolicyScreenDefaultModule(private val experienceComponent: ExperienceComponent,
                                       private val appLanguageComponent: AppLanguageComponent,
                                       private val analyticsComponent: AnalyticsComponent,
                                       private val logger: Logger) : PrivacyPolicyScreenComponent {

    /**
     * Builds a new presenter on every call. The arguments follow the constructor order: holder,
     * branding, tracking, logger, locale interactor.
     */
    override fun presenter(view: PrivacyPolicyPresenter.View): PrivacyPolicyPresenter = PrivacyPolicyDefaultPresenter(PresenterViewHolder(view),
            experienceComponent.getBrandingInteractor(),
            analyticsComponent.trackScreenViewInteractor(),
            logger,
            appLanguageComponent.privacyPolicyLocaleInteractor)

}
