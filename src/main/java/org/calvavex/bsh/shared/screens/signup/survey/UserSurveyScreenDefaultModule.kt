/*
 * Implements the survey screen factory. Each call builds a new UserSurveyDefaultPresenter from the
 * avatar, branding and screen-tracking interactors of their components, plus the shared logger.
 */
package org.calvavex.bsh.shared.screens.signup.survey

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder

import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.avatar.AvatarComponent
import org.calvavex.librissdk.experience.ExperienceComponent

internal class UserSurveyScreenDefaultModule(
    private val avatarComponent: AvatarComponent,
    private val experienceComponent: ExperienceComponent,
    private val analyticsComponent: AnalyticsComponent,

    private val logger: Logger,
) : UserSurveyScreenComponent {
    /**
     * The presenter accepts a null progress pair and avatar id, but this factory passes only
     * non-null values, so progress is always shown and an avatar fetch always starts.
     */
    override fun presenter(
        view: UserSurveyPresenter.View,
        signUpProgress: Pair<Int, Int>,
        avatarId: String
    ): UserSurveyPresenter {
        // The view is wrapped in a PresenterViewHolder, and the presenter reads it through get()
        // before every view call.
        return UserSurveyDefaultPresenter(
            view = PresenterViewHolder(view),
            signUpProgress = signUpProgress,
            selectedAvatarId = avatarId,
            getAvatarInteractor = avatarComponent.getAvatarInteractor(),
            getBrandingInteractor = experienceComponent.getBrandingInteractor(),
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
            logger = logger
        )
    }
}
