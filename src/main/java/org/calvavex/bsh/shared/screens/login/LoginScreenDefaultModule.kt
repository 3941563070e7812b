/*
 * Builds the two login presenters from shared feature components, and gives each one its view
 * wrapped in a PresenterViewHolder. Both presenters get the same dependencies: the login, pending
 * access code, deep-link project info, user type, guest registration and COPPA check interactors,
 * plus reachability, the logger, analytics, branding and screen-view tracking. Only the plain
 * login presenter also gets user info, the deep-link deletion interactor and the locale provider.
 * Every call creates a new presenter instance.
 */
package org.calvavex.bsh.shared.screens.login

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.experience.CurrentExperienceComponent
import org.calvavex.bsh.shared.features.user.BSHUserComponent
import org.calvavex.common.reachability.Reachability
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.usersdk.user.UserComponent

class LoginScreenDefaultModule(private val bshUserComponent: BSHUserComponent,
                               private val experienceComponent: ExperienceComponent,
                               private val currentExperienceComponent: CurrentExperienceComponent,
                               private val userComponent: UserComponent,
                               private val reachability: Reachability,
                               private val localeProvider: LocaleProvider,
                               private val analyticsComponent: AnalyticsComponent,
                               private val logger: Logger
) : LoginScreenComponent {
    /**
     * The guest registration interactor is passed under the parameter name
     * registerGuestR2KUserInteractor, which the constructor declares.
     */
    override fun userLoginPasswordPresenter(view: UserLoginPasswordPresenter.View): UserLoginPasswordPresenter = UserLoginPasswordDefaultPresenter(
        view = PresenterViewHolder(view),
        loginBSHInteractor = bshUserComponent.loginBSHInteractor(),
        getPendingAccessCodeInteractor = currentExperienceComponent.getPendingAccessCodeInteractor(),
        getDeepLinkProjectInfoInteractor = currentExperienceComponent.getDeepLinkProjectInfoInteractor(),
        getUserTypeInteractor = userComponent.getUserTypeInteractor(),
        registerGuestR2KUserInteractor = bshUserComponent.registerGuestBSHUserInfoInteractor(),
        isCoppaRequiredInteractor = bshUserComponent.isCoppaRequiredInteractor(),
        reachability = reachability,
        logger = logger,
        analytics = analyticsComponent.analytics,
        getBrandingInteractor = experienceComponent.getBrandingInteractor(),
        trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor()
    )

    /**
     * The guest registration and deep-link deletion interactors are passed by position, not by
     * name. Kotlin accepts this only while every named argument before them sits in its own
     * constructor position. Reordering either the constructor parameters or these arguments could
     * therefore break the call or bind a value to the wrong parameter.
     */
    override fun userLoginPresenter(view: UserLoginPresenter.View): UserLoginPresenter = UserLoginDefaultPresenter(
        view = PresenterViewHolder(view),
        loginBSHInteractor = bshUserComponent.loginBSHInteractor(),
        getUserInfoInteractor = experienceComponent.userInfoInteractor,
        bshUserComponent.registerGuestBSHUserInfoInteractor(),
        getDeepLinkProjectInfoInteractor = currentExperienceComponent.getDeepLinkProjectInfoInteractor(),
        currentExperienceComponent.deleteDeepLinkProjectInfoInteractor(),
        getUserTypeInteractor = userComponent.getUserTypeInteractor(),
        getPendingAccessCodeInteractor = currentExperienceComponent.getPendingAccessCodeInteractor(),
        isCoppaRequiredInteractor = bshUserComponent.isCoppaRequiredInteractor(),
        reachability = reachability,
        localeProvider = localeProvider,
        logger = logger,
        analytics = analyticsComponent.analytics,
        getBrandingInteractor = experienceComponent.getBrandingInteractor(),
        trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor()
    )
}
