/*
 * Builds the three COPPA screen presenters from the app's feature components, implementing
 * CoppaFormScreenComponent. Each factory call creates a new presenter around a new
 * PresenterViewHolder for the given view, and fills the constructor from the components this
 * module holds. All three get the shared logger, a branding interactor and a screen-view tracking
 * interactor. The age-verification presenter adds survey update, logout and analytics. The privacy
 * presenter adds survey and project updates, the user interactor, locale data and analytics. The
 * policy-update presenter adds only the privacy-policy locale.
 */
package org.calvavex.bsh.shared.screens.coppa

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.features.analytics.AnalyticsComponent
import org.calvavex.bsh.shared.features.appLanguages.AppLanguageComponent
import org.calvavex.bsh.shared.features.user.BSHUserComponent
import org.calvavex.bsh.shared.screens.coppa.ageVerification.AgeVerificationPresenter
import org.calvavex.bsh.shared.screens.coppa.ageVerification.DefaultAgeVerificationPresenter
import org.calvavex.bsh.shared.screens.coppa.policyUpdate.DefaultPolicyUpdatePresenter
import org.calvavex.bsh.shared.screens.coppa.policyUpdate.PolicyUpdatePresenter
import org.calvavex.bsh.shared.screens.coppa.privacy.CoppaPrivacyPresenter
import org.calvavex.bsh.shared.screens.coppa.privacy.DefaultCoppaPrivacyPresenter
import org.calvavex.librissdk.experience.ExperienceComponent
import org.calvavex.usersdk.user.UserComponent

/**
 * Keeps no state beyond these components. Interactors are requested from them each time a
 * presenter is built and are not stored in this module.
 */
class CoppaFormScreenDefaultModule(
    private val experienceComponent: ExperienceComponent,
    private val userComponent: UserComponent,
    private val bshUserComponent: BSHUserComponent,
    private val localeProvider: LocaleProvider,
    private val logger: Logger,
    private val analyticsComponent: AnalyticsComponent,
    private val appLanguageComponent: AppLanguageComponent,
) : CoppaFormScreenComponent {

    /**
     * isASocialLogin is passed through unchanged. The presenter later gives it to the view when it
     * navigates to sign-up after a wrong age is accepted.
     */
    override fun presenterAgeVerification(view: AgeVerificationPresenter.View, isASocialLogin: Boolean): AgeVerificationPresenter {
        return DefaultAgeVerificationPresenter(
            view = PresenterViewHolder(view),
            isASocialLogin = isASocialLogin,
            updateUserBookSmartSurveyInteractor = userComponent.updateUserBookSmartSurveyInteractor(),
            logoutBSHUserInteractor = bshUserComponent.logoutBSHUserInteractor(),
            analytics = analyticsComponent.analytics,
            getBrandingInteractor = experienceComponent.getBrandingInteractor(),
            logger = logger,
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
        )
    }

    /**
     * Survey updates come from userComponent and project updates from bshUserComponent. The user
     * interactor, analytics and privacy-policy locale interactor are read as properties rather
     * than obtained through factory calls.
     */
    override fun presenterCoppaPrivacy(view: CoppaPrivacyPresenter.View): CoppaPrivacyPresenter {
        return DefaultCoppaPrivacyPresenter(
            view = PresenterViewHolder(view),
            updateUserBookSmartSurveyInteractor = userComponent.updateUserBookSmartSurveyInteractor(),
            updateProjectInteractor = bshUserComponent.updateProjectInteractor(),
            getUserInteractor = userComponent.userInteractor,
            localeProvider = localeProvider,
            analytics = analyticsComponent.analytics,
            getBrandingInteractor = experienceComponent.getBrandingInteractor(),
            logger = logger,
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
            getPrivacyPolicyLocaleInteractor = appLanguageComponent.privacyPolicyLocaleInteractor,
        )
    }

    override fun presenterPolicyUpdate(view: PolicyUpdatePresenter.View): PolicyUpdatePresenter {
        return DefaultPolicyUpdatePresenter(
            view = PresenterViewHolder(view),
            getBrandingInteractor = experienceComponent.getBrandingInteractor(),
            logger = logger,
            trackScreenViewInteractor = analyticsComponent.trackScreenViewInteractor(),
            getPrivacyPolicyLocaleInteractor = appLanguageComponent.privacyPolicyLocaleInteractor,
        )
    }
}
