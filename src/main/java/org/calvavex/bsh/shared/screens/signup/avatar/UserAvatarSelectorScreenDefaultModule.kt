/*
 * Builds avatar selector presenters. It wraps the given view in a PresenterViewHolder and takes
 * interactors from the avatar, experience and analytics components. Both public overloads go
 * through one private builder, each setting exactly one of progress or preselected id and passing
 * null for the other.
 */
package org.calvavex.bsh.shared.screens.signup.avatar

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder

import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.avatar.AvatarComponent
import org.calvavex.librissdk.experience.ExperienceComponent

class UserAvatarSelectorScreenDefaultModule(
    private val avatarComponent: AvatarComponent,
    private val experienceComponent: ExperienceComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val logger: Logger
) : UserAvatarSelectorScreenComponent {

    /**
     * A new presenter and new interactor lookups happen on every call; nothing is kept between
     * presenters.
     */
    private fun userAvatarSelectorPresenter(
        view: PresenterViewHolder<UserAvatarSelectorPresenter.View>,
        signUpProgress: Pair<Int, Int>?,
        selectedAvatarId: String?
    ): UserAvatarSelectorPresenter = UserAvatarSelectorDefaultPresenter(
        view = view,
        signUpProgress = signUpProgress,
        selectedAvatarId = selectedAvatarId,
        getAvatarsInteractor = avatarComponent.getAvatarsInteractor(),
        getBrandingInteractor = experienceComponent.getBrandingInteractor(),
        trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
        logger = logger
    )

    /**
     * Step flow: progress is shown and no avatar is preselected, so the list opens at index 0.
     */
    override fun presenter(
        view: UserAvatarSelectorPresenter.View,
        signUpProgress: Pair<Int, Int>
    ): UserAvatarSelectorPresenter = userAvatarSelectorPresenter(PresenterViewHolder(view), signUpProgress, null)

    /**
     * No progress here, so the view is told to hide it. The id picks the starting index, and
     * unknown ids fall back to 0.
     */
    override fun presenter(view: UserAvatarSelectorPresenter.View, selectedAvatarId: String): UserAvatarSelectorPresenter =
        userAvatarSelectorPresenter(PresenterViewHolder(view), null, selectedAvatarId)
}
