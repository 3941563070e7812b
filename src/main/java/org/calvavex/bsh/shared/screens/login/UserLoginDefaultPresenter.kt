/*
 * Drives the login screen: it loads any stored deep-link project when the view appears, then
 * handles Google or Facebook sign-in, continuing as a guest, and the follow-up dialogs, telling
 * the view what to show and where to go. The project found on load is kept in deepLinkProject and
 * read later by the guest path to decide whether to warn the user, delete the stored link and
 * register a guest. Each flow runs in its own launch block, shows the progress view first and
 * hides it on every exit that ends on this screen. Failures go through handleException before the
 * view is told about them.
 */
package org.calvavex.bsh.shared.screens.login

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.data.operation.MainSyncOperation
import com.melreria.kotlin.error.DataNotFoundException
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException

import kotlinx.coroutines.launch

import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.ErrorLoginWithAccessCode
import org.calvavex.analytics.generated.models.SkipRegistrationAndContinue
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.getTranslation
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink
import org.calvavex.bsh.shared.features.experience.domain.interactor.DeleteDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetPendingAccessCodeInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.IsCoppaRequiredInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.LoginBSHInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.RegisterGuestBSHUserInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.common.reachability.Reachability
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.external.domain.UserInfoRequiredData
import org.calvavex.librissdk.organizations.domain.model.Project
import org.calvavex.usersdk.auth.domain.model.AuthCredentials
import org.calvavex.usersdk.user.domain.interactor.GetUserTypeInteractor
import org.calvavex.usersdk.user.domain.model.hasAnsweredBookSmartSurvey
import org.calvavex.usersdk.user.domain.model.UserType

class UserLoginDefaultPresenter(
    private val view: PresenterViewHolder<UserLoginPresenter.View>,
    private val loginBSHInteractor: LoginBSHInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val registerGuestR2KUserInteractor: RegisterGuestBSHUserInteractor,
    private val getDeepLinkProjectInfoInteractor: GetDeepLinkProjectInfoInteractor,
    private val deleteDeepLinkProjectInfoInteractor: DeleteDeepLinkProjectInfoInteractor,
    private val getUserTypeInteractor: GetUserTypeInteractor,
    private val getPendingAccessCodeInteractor: GetPendingAccessCodeInteractor,
    private val isCoppaRequiredInteractor: IsCoppaRequiredInteractor,
    private val reachability: Reachability,
    private val localeProvider: LocaleProvider,
    private val logger: Logger,
    private val analytics: Analytics,
    getBrandingInteractor: GetBrandingInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor
) : BSHBaseDefaultPresenter<UserLoginPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), UserLoginPresenter {

    /**
     * Tag for every log line and issue report written here.
     */
    private val TAG = "UserLoginPresenter"
    /**
     * Returned by getScreenNameForAnalytics as this screen's analytics name.
     */
    private val screenId = "UserLoginScreen"

    /**
     * Stays null unless onViewLoaded fetched a deep-link project; the guest flows read it later to
     * choose between showing a dialog and continuing straight away.
     */
    private var deepLinkProject: DeepLink.DeepLinkProject? = null

    override fun onViewLoaded() {
        super.onViewLoaded()

        launch {
            view.get()?.onDisplayProgressView()

            // Any failure here, including having no stored link, ends loading quietly with the
            // start-reading view shown and no error message.
            val deepLinkProject = try {
                getDeepLinkProjectInfoInteractor()
            } catch (e: Exception) {
                view.get()?.onDisplayStartReading()
                view.get()?.onHideProgressView()
                return@launch
            }

            // The local value shadows the field, so it is copied into the field here for the guest
            // flows to use.
            this@UserLoginDefaultPresenter.deepLinkProject = deepLinkProject
            view.get()?.onDisplayStartReading()

            val userInfo = try {
                getUserInfoInteractor(
                    UserInfoRequiredData.ProjectInfo(
                        projectCode = deepLinkProject.projectCode,
                        siteCode = deepLinkProject.siteCode
                    ),
                    MainSyncOperation
                )
            } catch (e: Throwable) {
                e.handleException()

                // Only a missing project gets its own message; any other error falls through to
                // the generic failure below.
                when (e) {
                    is DataNotFoundException -> {
                        // Clears the stored link so the missing project is not looked up again.
                        deleteDeepLinkProjectInfoInteractor()

                        // Builds the code shown to the user, e.g. project "ABC" with site "12"
                        // gives "ABC-12", and with no site just "ABC".
                        val projectCode = when (val siteCode = deepLinkProject.siteCode) {
                            null -> deepLinkProject.projectCode
                            else -> "${deepLinkProject.projectCode}-$siteCode"
                        }

                        view.get()?.onDisplayErrorProjectNotFound(projectCode)
                        view.get()?.onHideProgressView()
                        return@launch
                    }
                    else -> {
                    }
                }

                view.get()?.onHideProgressView()
                view.get()?.onFailureLoading()
                return@launch
            }

            // The project name is shown only for projects whose access type is not OPEN.
            if (deepLinkProject.isNotOpenProject()) {
                view.get()?.onDisplayDeepLinkProjectInfo(userInfo.project.displayName.getTranslation(localeProvider))
            }

            view.get()?.onHideProgressView()
        }
    }

    override fun getScreenNameForAnalytics(): String {
        return screenId
    }

    override fun onEventLoginWithGoogle(googleTokenId: String) {
        login(AuthCredentials.GoogleToken(googleTokenId))
    }

    override fun onEventLoginWithFacebook(facebookToken: String) {
        login(AuthCredentials.Facebook(facebookToken))
    }

    override fun onEventContinueAnonymously() {
        // Copied into a local value so the null check smart-casts and the launched block keeps the
        // project it checked.
        val project = deepLinkProject
        if (project == null) {
            launch { continueAnonymously() }
        } else {
            launch {
                val userInfo = try {
                    getUserInfoInteractor(
                        UserInfoRequiredData.ProjectInfo(
                            projectCode = project.projectCode,
                            siteCode = project.siteCode
                        )
                    )
                } catch (e: Throwable) {
                    e.handleException()
                    // A failed project lookup does not block the user, who still continues as a
                    // guest.
                    continueAnonymously()
                    return@launch
                }

                // Reads the field rather than the local copy; for a project that is not OPEN, the
                // user must confirm through the dialog, which leads to
                // onEventContinueAnonymouslyConfirmed.
                if (deepLinkProject.isNotOpenProject()) {
                    view.get()?.onDisplayDeeplinkDialog(userInfo.project.name)
                } else {
                    continueAnonymously()
                }
            }
        }
    }

    override fun onEventContinueAnonymouslyConfirmed() {
        launch { continueAnonymously() }
    }

    override fun onActionCancelUserGuestCreation() {
        view.get()?.onNotifyCancelGuestUserCreationDialog()
    }

    override fun onActionRetryUserGuestCreation() {
        // Retries only the registration step, without deleting the deep link again or showing the
        // progress view.
        launch { registerGuestUserIfNeeded() }
    }

    override fun onErrorProjectNotFoundDismissed() {
        launch {
            // Without any account the user goes down the guest path; a user who already has one
            // goes home without the skip-registration analytics event.
            if (getUserTypeInteractor() == UserType.NONE) {
                continueAnonymously()
            } else {
                view.get()?.onNotifyNavigateToHome()
            }
        }
    }

    private fun login(credentials: AuthCredentials) {
        // Shown before the coroutine starts, so the progress view appears even before the login
        // call runs.
        view.get()?.onDisplayProgressView()

        launch {
            val user = try {
                loginBSHInteractor(credentials)
            } catch (e: Throwable) {
                e.handleException()

                logger.e(TAG, "Error when login google \n ${e.message}")
                view.get()?.onHideProgressView()
                view.get()?.onFailureLoading()

                // Any pending access code is attached to the failure event; if it cannot be read,
                // the event is sent with null.
                val accessCode: String? = getAccessUnlockCode()
                analytics.sendEvent(ErrorLoginWithAccessCode(accessCode, e.message))
                return@launch
            }

            // The COPPA form is checked first; only then does the survey answer decide between
            // home and the survey.
            if (isCoppaRequiredInteractor()) {
                view.get()?.onNotifyNavigateToCoppaForm()
            } else {
                if (user.hasAnsweredBookSmartSurvey()) {
                    view.get()?.onNotifyNavigateToHome()
                } else {
                    view.get()?.onNotifyNavigateToSurvey()
                }
            }
        }
    }

    private suspend fun continueAnonymously() {
        view.get()?.onDisplayProgressView()

        try {
            // On a null field this check is also true (null is not OPEN), so the stored deep-link
            // info is deleted whenever the project is missing or restricted.
            if (deepLinkProject.isNotOpenProject()) {
                deleteDeepLinkProjectInfoInteractor()
            }
        } catch (e: Throwable) {
            e.handleException()

            view.get()?.onHideProgressView()
            view.get()?.onFailureLoading()
            return
        }

        registerGuestUserIfNeeded()
    }

    private suspend fun registerGuestUserIfNeeded() {
        // A user who already has an account goes straight home without registering.
        if (getUserTypeInteractor() != UserType.NONE) {
            navigateToHome()
            return
        }

        try {
            registerGuestR2KUserInteractor()
        } catch (e: Throwable) {
            e.handleException()
            view.get()?.onHideProgressView()

            // Reachability picks the dialog: with a network the user may retry registration, and
            // without one they are told the network is unavailable.
            if (reachability.isReachable()) {
                logger.e(TAG, "createAnonymousUserInteractor & afterRegisterUserProcessInteractor: $e")
                view.get()?.onDisplayRetryGuestUserCreationDialog()
            } else {
                view.get()?.onDisplayNetworkNotAvailableDialog()
            }
            return
        }

        view.get()?.onHideProgressView()
        navigateToHome()
    }

    private fun DeepLink.DeepLinkProject?.isNotOpenProject(): Boolean {
        // e.g. null gives null?.userAccessType == null, which is not OPEN, so the result is true.
        return this?.userAccessType != Project.UserAccessType.OPEN
    }

    private fun navigateToHome() {
        view.get()?.onNotifyNavigateToHome()
        // Every route home through this method also records that registration was skipped.
        analytics.sendEvent(SkipRegistrationAndContinue())
    }

    private suspend fun getAccessUnlockCode(): String? {
        return try {
            val pendingAccessCode = getPendingAccessCodeInteractor()

            pendingAccessCode.value
        } catch (e: Throwable) {
            // Any error yields null, so a failed lookup never prevents the login-failure event
            // from being sent.
            null
        }
    }

    // Expected Harmony errors are only logged at debug level; everything else is also reported as an issue
    private fun Throwable.handleException() {
        // when takes the first matching branch, so the three listed types always get an error log
        // and an issue report, whatever other types they also match.
        when (this) {
            is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                logger.e(TAG, stackTraceToString())
                logger.sendIssue(TAG, stackTraceToString())
            }
            is HarmonyException -> logger.d(TAG, stackTraceToString())
            else -> {
                logger.e(TAG, stackTraceToString())
                logger.sendIssue(TAG, stackTraceToString())
            }
        }
    }
}
