/*
 * Wires the create-account presenter from shared components: it takes interactors from the
 * experience, user and analytics components and passes them to a new CreateAccountDefaultPresenter
 * with the logger and validator.
 */
package org.calvavex.bsh.shared.screens.createAccount

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder

import org.calvavex.bsh.shared.commons.CreateAccountValidator
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.user.BSHUserComponent
import org.calvavex.librissdk.experience.ExperienceComponent

class CreateAccountScreenDefaultModule(
    private val experienceComponent: ExperienceComponent,
    private val bshUserComponent: BSHUserComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val logger: Logger
) : CreateAccountScreenComponent {

    /**
     * Each call builds a new presenter and wraps the view in a new PresenterViewHolder, so
     * presenters never share a view holder; the validator passed is the CreateAccountValidator
     * companion object.
     */
    override fun presenter(view: CreateAccountPresenter.View): CreateAccountPresenter {
        return CreateAccountDefaultPresenter(
            view = PresenterViewHolder(view),
            getBrandingInteractor = experienceComponent.getBrandingInteractor(),
            createAccountValidator = CreateAccountValidator,
            loginBSHInteractor = bshUserComponent.loginBSHInteractor(),
            isCoppaRequiredInteractor = bshUserComponent.isCoppaRequiredInteractor(),
            logger = logger,
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor()
        )
    }
}
