/*
 * Builds the settings presenters from feature components supplied at construction. For each call
 * it wraps the given view in a new PresenterViewHolder and asks the components for the
 * interactors, reachability, build flavour, analytics and logger that the presenter needs.
 * Interactors are obtained through component methods or properties at the moment a presenter is
 * created, so each call gets whatever those components hand out then. The avatar presenter takes
 * only the user, avatar, avatar-update, branding and screen-tracking pieces. The settings
 * presenter also takes the guest-user check, logout, current experience, current library,
 * latest-version check, account deletion, reachability, build flavour and the analytics object.
 */
package org.calvavex.bsh.shared.screens.settings

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import org.calvavex.bsh.shared.BuildFlavor
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.appVersion.AppVersionComponent
import org.calvavex.bsh.shared.features.avatar.AvatarComponent
import org.calvavex.bsh.shared.features.currentLibrary.CurrentLibraryComponent
import org.calvavex.bsh.shared.features.experience.CurrentExperienceComponent
import org.calvavex.bsh.shared.features.user.BSHUserComponent
import org.calvavex.common.reachability.Reachability
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.usersdk.UserSdkComponent

class SettingsScreenDefaultModule(
    private val experienceComponent: ExperienceComponent,
    private val userSdkComponent: UserSdkComponent,
    private val currentExperienceComponent: CurrentExperienceComponent,
    private val avatarComponent: AvatarComponent,
    private val currentLibraryComponent: CurrentLibraryComponent,
    private val bshUserComponent: BSHUserComponent,
    private val reachability: Reachability,
    private val buildFlavor: BuildFlavor,
    private val analyticsComponent: AnalyticsComponent,
    private val appVersionComponent: AppVersionComponent,
    private val logger: Logger
) : SettingsScreenComponent {

    override fun settingsPresenter(view: SettingsPresenter.View): SettingsPresenter {
        // Arguments are positional, so this order must match the SettingsDefaultPresenter
        // constructor parameters exactly.
        return SettingsDefaultPresenter(
            PresenterViewHolder(view),
            experienceComponent.getBrandingInteractor(),
            userSdkComponent.guestUserTokenComponent.isGuestUserInteractor(),
            userSdkComponent.userComponent.userInteractor,
            avatarComponent.getAvatarInteractor(),
            bshUserComponent.logoutBSHUserInteractor(),
            currentExperienceComponent.getCurrentExperienceInteractor(),
            currentLibraryComponent.currentLibraryInteractor,
            appVersionComponent.getIsLatestVersionInteractor(),
            userSdkComponent.userComponent.deleteUserAccountInteractor(),
            reachability,
            buildFlavor,
            analyticsComponent.trackScreenViewInteractor(),
            analyticsComponent.analytics,
            logger
        )
    }

    override fun avatarSettingsPresenter(view: AvatarSettingsPresenter.View): AvatarSettingsPresenter {
        // The arguments follow AvatarSettingsDefaultPresenter's constructor order: view holder,
        // user, avatar, avatar update, branding, screen tracking, logger.
        return AvatarSettingsDefaultPresenter(
            PresenterViewHolder(view),
            userSdkComponent.userComponent.userInteractor,
            avatarComponent.getAvatarInteractor(),
            userSdkComponent.userComponent.updateAvatarInteractor(),
            experienceComponent.getBrandingInteractor(),
            analyticsComponent.trackScreenViewInteractor(),
            logger
        )
    }
}
