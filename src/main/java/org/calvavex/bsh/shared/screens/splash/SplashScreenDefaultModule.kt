package org.calvavex.bsh.shared.screens.splash

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import org.calvavex.bsh.shared.commons.IPerformanceMonitoring
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.appLanguages.AppLanguageComponent
import org.calvavex.bsh.shared.features.appState.AppStateComponent
import org.calvavex.bsh.shared.features.appVersion.AppVersionComponent
import org.calvavex.bsh.shared.features.appVersion.RemoteAppVersions
import org.calvavex.bsh.shared.features.deepLink.DeepLinkComponent
import org.calvavex.bsh.shared.features.experience.CurrentExperienceComponent
import org.calvavex.bsh.shared.features.user.BSHUserComponent
import org.calvavex.bsh.shared.features.userinfo.UserInfoComponent
import org.calvavex.common.platform.PlatformData
import org.calvavex.core.CoreSdkComponent
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.usersdk.UserSdkComponent

/**
 * Wires the splash presenter from feature components. The module holds only dependencies and no
 * state of its own.
 */
class SplashScreenDefaultModule(
    private val performanceMonitoring: IPerformanceMonitoring,
    private val appVersionComponent: AppVersionComponent,
    private val experienceComponent: ExperienceComponent,
    private val userInfoComponent: UserInfoComponent,
    private val appStateComponent: AppStateComponent,
    private val coreSdkComponent: CoreSdkComponent,
    private val userSdkComponent: UserSdkComponent,
    private val currentExperienceComponent: CurrentExperienceComponent,
    private val bshUserComponent: BSHUserComponent,
    private val deepLinkComponent: DeepLinkComponent,
    private val analyticsComponent: AnalyticsComponent,
    private val appLanguageComponent: AppLanguageComponent,
    private val platformData: PlatformData,
    private val remoteAppVersions: RemoteAppVersions,
    private val logger: Logger,
) : SplashScreenComponent {

    /**
     * Each call builds a new presenter. The view is wrapped in a PresenterViewHolder, which the
     * presenter reads through view.get() and may find empty. Arguments are positional, so their
     * order must match the SplashDefaultPresenter constructor exactly. Neighbours such as the get,
     * put and delete deep-link project info interactors, or the is and set language selector shown
     * pair, are easy to transpose. Interactors come from the factory calls here, except
     * userInfoInteractor, which is read as a property of experienceComponent.
     */
    override fun splashPresenter(view: SplashPresenter.View): SplashPresenter =
        SplashDefaultPresenter(
            PresenterViewHolder(view),
            appVersionComponent.appVersionInfoInteractor,
            userInfoComponent.refreshUserInfoInteractor,
            coreSdkComponent.ipLocationComponent.getIpLocationInteractor(),
            appStateComponent.isAppLanguageSelectorShownInteractor(),
            appStateComponent.isPrivacyScreenShownInteractor(),
            bshUserComponent.shouldNotifyUserOfProjectChangeInteractor(),
            appLanguageComponent.setAppConfiguredLocaleInteractor(),
            appLanguageComponent.defaultLocaleInteractor,
            appStateComponent.setAppLanguageSelectorShownInteractor(),
            currentExperienceComponent.getDeepLinkProjectInfoInteractor(),
            currentExperienceComponent.putDeepLinkProjectInfoInteractor(),
            currentExperienceComponent.deleteDeepLinkProjectInfoInteractor(),
            userSdkComponent.userComponent.refreshUserInteractor(),
            deepLinkComponent.deepLinkParser(),
            deepLinkComponent.savePendingNavigationDeepLinkInteractor(),
            bshUserComponent.doActionForDeepLinkAndUserInteractor(),
            experienceComponent.userInfoInteractor,
            experienceComponent.getBrandingInteractor(),
            analyticsComponent.analytics,
            performanceMonitoring,
            remoteAppVersions,
            appVersionComponent.shouldShowUpdateDialogInteractor,
            appVersionComponent.saveSkipUpdateInteractor,
            platformData,
            appStateComponent.isDeepLinkCheckedForFirstTimeInteractor(),
            analyticsComponent.trackScreenViewInteractor(),
            logger
        )

}
