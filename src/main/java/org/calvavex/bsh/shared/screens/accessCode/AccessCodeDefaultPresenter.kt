/*
 * Runs the access code screen. On load it reads any pending deep link project and, if a user type
 * exists, the cached user, then tells the view whether to prefill the form. When a code is sent,
 * the current user type picks the path. Registered users attach the code to their project and go
 * home. NONE or GUEST users have the code checked through a user info lookup: a valid code is
 * stored as pending and the view goes to login, while a code reported as already unlocked is
 * stored and used to log in directly. Failures pass through logFailure and are shown on the view,
 * and most failures also send an analytics event.
 */
package org.calvavex.bsh.shared.screens.accessCode

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.launch
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.AlreadyLogedInUserAccessingProject
import org.calvavex.analytics.generated.models.ErrorAlreadyLogedInUserAccessingProject
import org.calvavex.analytics.generated.models.ErrorLoginWithAccessCode
import org.calvavex.analytics.generated.models.ErrorWrongAccessCode
import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink
import org.calvavex.bsh.shared.features.experience.domain.interactor.DeleteDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.PutPendingAccessCodeInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.LoginBSHInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.UpdateProjectInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.core.analytics.domain.interactors.UpdateAnalyticsGlobalPropertiesInteractor
import org.calvavex.librissdk.experience.domain.error.CodeAlreadyUnlockedException
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.usersdk.auth.domain.model.AuthCredentials
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserTypeInteractor
import org.calvavex.usersdk.user.domain.model.User
import org.calvavex.usersdk.user.domain.model.UserType
import org.calvavex.usersdk.userUnlocks.domain.model.Unlock

class AccessCodeDefaultPresenter(
    private val view: PresenterViewHolder<AccessCodePresenter.View>,
    private val getUserTypeInteractor: GetUserTypeInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val loginBSHInteractor: LoginBSHInteractor,
    private val getUserInteractor: GetUserInteractor,
    private val putPendingAccessCodeInteractor: PutPendingAccessCodeInteractor,
    private val updateProjectInteractor: UpdateProjectInteractor,
    private val getDeepLinkProjectInfoInteractor: GetDeepLinkProjectInfoInteractor,
    private val deleteDeepLinkProjectInfoInteractor: DeleteDeepLinkProjectInfoInteractor,
    private val updateAnalyticsGlobalPropertiesInteractor: UpdateAnalyticsGlobalPropertiesInteractor,
    private val analytics: Analytics,
    private val clientId: String,
    getBrandingInteractor: GetBrandingInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor,
    private val logger: Logger,
) : BSHBaseDefaultPresenter<AccessCodePresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor),
    AccessCodePresenter {

    companion object {
        private const val TAG = "AccessCodePresenter"
    }

    /**
     * Set only in onViewLoaded and only when the user type is not NONE, so it stays null for users
     * without a type and prefill is then false.
     */
    private var user: User? = null
    /**
     * Filled during onViewLoaded. If onActionContinueWithoutCode runs before that finishes, it
     * sees null and skips the deep link cleanup.
     */
    private var pendingDeeplink: DeepLink.DeepLinkProject? = null

    override fun onViewLoaded() {
        super.onViewLoaded()
        launch {
            kotlin.runCatching {
                // A pending deep link project that can't be read is treated as absent.
                pendingDeeplink = try {
                    getDeepLinkProjectInfoInteractor()
                } catch (e: Exception) {
                    null
                }

                // An exception here or from the cached user read ends in onFailure, which still
                // shows the form but never prefills it.
                val userType: UserType = getUserTypeInteractor()

                if (userType != UserType.NONE) {
                    user = getUserInteractor(CacheOperation())
                }
            }.onSuccess {
                // This is true only when the cached user's current unlock is of type ACCESS_CODE.
                // A null user or a null unlock code both give false.
                val shouldPrefillCode = user?.currentUnlockCode?.type == Unlock.UnlockType.ACCESS_CODE
                view.get()?.onDisplayForm(shouldPrefillCode)
            }.onFailure { throwable ->
                logFailure(throwable)

                // View should still display the Form regardless of the error.
                view.get()?.onDisplayForm(false)
            }
        }
    }

    override fun onActionSendCode(code: String) {
        launch {
            // The user type is read again on each send rather than taken from the load, so a login
            // since the screen opened changes the path.
            when (getUserTypeInteractor()) {
                UserType.NONE, UserType.GUEST -> sendCodeForUnregisteredUser(code)
                UserType.REGISTERED -> sendCodeForRegisteredUser(code)
            }
        }
    }

    override fun onActionContinueWithoutCode() {
        if (pendingDeeplink != null) {
            // Method called by user to ignore the pending Deeplink project. (Additional clean job).
            launch {
                kotlin.runCatching {
                    // A failed delete is only logged. navigateToHome below runs either way, so the
                    // user is never stuck on this screen.
                    deleteDeepLinkProjectInfoInteractor()
                }.onFailure { cause ->
                    logFailure(cause)
                }
                navigateToHome()
            }
        } else {
            navigateToHome()
        }
    }

    /**
     * The elvis returns Unit when the view is gone, which keeps the function's return type Unit.
     */
    override fun onActionNeedHelp() = view.get()?.onNotifyNavigateToHelpMail() ?: Unit

    private fun navigateToHome() = view.get()?.onNotifyNavigateToHome() ?: Unit

    // Harmony data errors are only logged as debug, everything else is reported as an issue.
    private fun logFailure(cause: Throwable) {
        // when checks branches in order. The three listed types are logged as errors and reported
        // as issues even if they are also HarmonyException. Any other HarmonyException only gets a
        // debug log.
        when (cause) {
            is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                logger.e(TAG, cause.stackTraceToString())
                logger.sendIssue(TAG, cause.stackTraceToString())
            }
            is HarmonyException -> logger.d(TAG, cause.stackTraceToString())
            else -> {
                logger.e(TAG, cause.stackTraceToString())
                logger.sendIssue(TAG, cause.stackTraceToString())
            }
        }
    }

    private suspend fun login(code: String) {
        view.get()?.onDisplayLoading()
        kotlin.runCatching {
            // On success the view navigates home without a hide loading call. On failure, loading
            // is hidden before the error is shown.
            loginBSHInteractor(AuthCredentials.AccessCode(code))
        }.onSuccess {
            view.get()?.onNotifyNavigateToHome()
        }.onFailure { cause ->
            logFailure(cause)

            view.get()?.onHideLoading()
            view.get()?.onFailureSendCode(cause.parseError())
            analytics.sendEvent(ErrorLoginWithAccessCode(code, cause.message))
        }
    }

    private suspend fun sendCodeForRegisteredUser(code: String) {
        kotlin.runCatching {
            // Both the cached user read and the project update sit inside runCatching. A failure
            // in either skips navigation and reports the error instead.
            val user = getUserInteractor(CacheOperation())
            updateProjectInteractor(user, code)
            user
        }.onSuccess { user ->
            launch {
                kotlin.runCatching {
                    val info = getUserInfoInteractor()
                    updateAnalyticsGlobalPropertiesInteractor(
                        user.id,
                        info,
                        code,
                        null,
                        clientId
                    )
                    // Send success event
                    val accessCode: String? = info.accessCode
                    // The project id is sent as a string. A null accessCode from info is passed on
                    // unchanged.
                    val projectId: String = info.project.id.toString()
                    analytics.sendEvent(
                        AlreadyLogedInUserAccessingProject(
                            user_id = user.id,
                            project_id = projectId,
                            access_code = accessCode
                        )
                    )
                }.onFailure { cause ->
                    logFailure(cause)
                }
            }
            navigateToHome()
        }.onFailure { cause ->
            logFailure(cause)

            view.get()?.onFailureSendCode(cause.parseError())
            analytics.sendEvent(ErrorAlreadyLogedInUserAccessingProject(access_code = code, error_message = cause.message))
        }
    }

    private suspend fun sendCodeForUnregisteredUser(code: String) {
        view.get()?.onDisplayLoading()
        kotlin.runCatching {
            // The returned info is not used. Only whether the lookup succeeds decides if the code
            // is valid.
            getUserInfoInteractor(
                unlockCode = code,
                operation = MainOperation
            )
        }.onSuccess {
            view.get()?.onHideLoading()

            // Store valid code for then during after-login flow.
            putPendingAccessCodeInteractor(code)
            // Loading was already hidden above, so the login screen opens with no indicator still
            // showing.
            view.get()?.onNotifyNavigateToLogin()
        }.onFailure { failure ->
            logFailure(failure)

            if (failure is CodeAlreadyUnlockedException) {
                putPendingAccessCodeInteractor(code)
                login(code)
            } else {
                view.get()?.onHideLoading()
                // Any failure other than CodeAlreadyUnlockedException is treated as a wrong code
                // for the view and for analytics.
                view.get()?.onFailureSendCode(failure.parseError())
                analytics.sendEvent(ErrorWrongAccessCode(access_code = code, error_message = failure.message))
            }
        }
    }

    /**
     * TAG also serves as the analytics screen name, so renaming it changes the reported screen.
     */
    override fun getScreenNameForAnalytics(): String = TAG
}
