/*
 * Wires the survey presenter from feature components. Each call to presenter wraps the view in a
 * new PresenterViewHolder and takes the pending-access-code, complete-survey, branding and
 * screen-tracking interactors from their components. It also passes the analytics instance and the
 * logger. The module keeps no state besides the components and logger it was given.
 */
package org.calvavex.bsh.shared.screens.signup

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.experience.CurrentExperienceComponent
import org.calvavex.bsh.shared.features.user.BSHUserComponent
import org.calvavex.librissdk.experience.ExperienceComponent

class UserMainSurveyScreenDefaultModule(
  private val currentExperienceComponent: CurrentExperienceComponent,
  private val bshUserComponent: BSHUserComponent,
  private val experienceComponent: ExperienceComponent,
  private val analyticsComponent: AnalyticsComponent,
  private val logger: Logger,
) : UserMainSurveyScreenComponent {

  /**
   * Returns a new presenter on every call, and each one gets the same logger instance.
   */
  override fun presenter(view: UserMainSurveyPresenter.View): UserMainSurveyPresenter {
    return UserMainSurveyDefaultPresenter(
      view = PresenterViewHolder(view),
      getPendingAccessCodeInteractor = currentExperienceComponent.getPendingAccessCodeInteractor(),
      completeSurveyInteractor = bshUserComponent.completeSurveyInteractor(),
      getBrandingInteractor = experienceComponent.getBrandingInteractor(),
      trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
      analytics = analyticsComponent.analytics,
      logger = logger,
    )
  }
}
