/*
 * Wires the access-code screen: given a view, it assembles an AccessCodeDefaultPresenter from
 * interactors taken from the user, experience, current-experience, BSH user and both analytics
 * components. Two analytics components are injected, and the core one is imported as
 * CoreAnalyticsComponent so the two names do not clash. Nothing is cached: every presenter call
 * returns a new presenter and calls the components' factory methods again.
 */
package org.calvavex.bsh.shared.screens.accessCode

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder

import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.experience.CurrentExperienceComponent
import org.calvavex.bsh.shared.features.user.BSHUserComponent
import org.calvavex.core.analytics.AnalyticsComponent as CoreAnalyticsComponent
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.usersdk.user.UserComponent

class AccessCodeScreenDefaultModule(
    private val userComponent: UserComponent,
    private val experienceComponent: ExperienceComponent,
    private val currentExperienceComponent: CurrentExperienceComponent,
    private val bshUserComponent: BSHUserComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val analyticsCoreComponent: CoreAnalyticsComponent,
    private val clientId: String,
    private val logger: Logger
) : AccessCodeScreenComponent {
    override fun presenter(view: AccessCodePresenter.View): AccessCodePresenter {
        // userComponent.userInteractor is passed without a name, so it binds by position and must
        // stay the fifth constructor argument. Reordering the named arguments before it would
        // either bind it to another parameter or stop the code compiling. Factory calls such as
        // getUserTypeInteractor() run on every presenter call, while property reads like
        // userInfoInteractor and analytics pass whatever those components hold.
        return AccessCodeDefaultPresenter(
            PresenterViewHolder(view),
            getUserTypeInteractor = userComponent.getUserTypeInteractor(),
            getUserInfoInteractor = experienceComponent.userInfoInteractor,
            loginBSHInteractor = bshUserComponent.loginBSHInteractor(),
            userComponent.userInteractor,
            putPendingAccessCodeInteractor = currentExperienceComponent.putPendingAccessCodeInteractor(),
            updateProjectInteractor = bshUserComponent.updateProjectInteractor(),
            getDeepLinkProjectInfoInteractor = currentExperienceComponent.getDeepLinkProjectInfoInteractor(),
            deleteDeepLinkProjectInfoInteractor = currentExperienceComponent.deleteDeepLinkProjectInfoInteractor(),
            updateAnalyticsGlobalPropertiesInteractor = analyticsCoreComponent.updateAnalyticsGlobalPropertiesInteractor(),
            analytics = analyticsComponent.analytics,
            clientId = clientId,
            getBrandingInteractor = experienceComponent.getBrandingInteractor(),
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
            logger = logger
        )
    }
}
