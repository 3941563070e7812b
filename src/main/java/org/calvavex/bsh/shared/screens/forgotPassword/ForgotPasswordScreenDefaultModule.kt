/*
 * Builds ForgotPasswordDefaultPresenter for a view. It takes the reset-password interactor from
 * the user component, branding from the experience component, screen tracking from analytics, and
 * the shared logger.
 */
package org.calvavex.bsh.shared.screens.forgotPassword

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder

import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.usersdk.user.UserComponent

class ForgotPasswordScreenDefaultModule(
    private val userComponent: UserComponent,
    private val experienceComponent: ExperienceComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val logger: Logger
) : ForgotPasswordScreenComponent {

    override fun presenter(view: ForgotPasswordPresenter.View): ForgotPasswordPresenter =
        ForgotPasswordDefaultPresenter(
            view = PresenterViewHolder(view),
            resetPasswordInteractor = userComponent.resetPasswordInteractor(),
            logger = logger,
            getBrandingInteractor = experienceComponent.getBrandingInteractor(),
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor()
        )
}
