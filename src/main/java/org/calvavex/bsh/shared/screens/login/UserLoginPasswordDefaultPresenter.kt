/*
 * Presenter for the email-and-password login screen. A login request shows progress and runs the
 * login interactor inside a launched coroutine. On failure it logs the error by type, shows a
 * parsed message, hides progress and sends an analytics event carrying any pending access code. On
 * success it routes to the COPPA form when required, otherwise to the survey if the user has not
 * answered it, otherwise home. View calls go through the holder's get(), so each one is skipped
 * when get() returns null.
 */
package org.calvavex.bsh.shared.screens.login

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.launch
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.ErrorLoginWithAccessCode
import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetPendingAccessCodeInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.IsCoppaRequiredInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.LoginBSHInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.RegisterGuestBSHUserInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.common.reachability.Reachability
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.usersdk.auth.domain.model.AuthCredentials
import org.calvavex.usersdk.user.domain.interactor.GetUserTypeInteractor
import org.calvavex.usersdk.user.domain.model.hasAnsweredBookSmartSurvey

class UserLoginPasswordDefaultPresenter(
    private val view: PresenterViewHolder<UserLoginPasswordPresenter.View>,
    private val loginBSHInteractor: LoginBSHInteractor,
    private val getPendingAccessCodeInteractor: GetPendingAccessCodeInteractor,
    private val getDeepLinkProjectInfoInteractor: GetDeepLinkProjectInfoInteractor,
    private val getUserTypeInteractor: GetUserTypeInteractor,
    private val registerGuestR2KUserInteractor: RegisterGuestBSHUserInteractor,
    private val isCoppaRequiredInteractor: IsCoppaRequiredInteractor,
    private val reachability: Reachability,
    private val logger: Logger,
    private val analytics: Analytics,
    getBrandingInteractor: GetBrandingInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor,
) : BSHBaseDefaultPresenter<UserLoginPasswordPresenter.View>(
    view, logger, getBrandingInteractor, trackScreenViewInteractor
), UserLoginPasswordPresenter {
    /**
     * Tag used for every log line and issue report sent from this presenter.
     */
    private val TAG = "UserLoginPasswordPresenter"
    /**
     * Screen name reported to analytics through getScreenNameForAnalytics.
     */
    private val screenId = "UserLoginPasswordScreen"

    /**
     * Returns the pending access code, or null when the interactor throws. It only enriches the
     * failure analytics event, so a failed lookup cannot replace or hide the original login error.
     */
    private suspend fun getPendingUnlockCode(): String? {
        return this.runCatching {
            getPendingAccessCodeInteractor().value
        }.getOrNull()
    }

    override fun getScreenNameForAnalytics(): String {
        return screenId
    }

    /**
     * The whole flow runs in one coroutine, so the navigation or error calls always follow the
     * progress call on the view.
     */
    override fun onActionLoginEmailWithPassword(email: String, password: String) {
        launch {
            view.get()?.onDisplayProgressView()

            // runCatching turns any exception from the login into the onFailure branch instead of
            // letting it escape the coroutine.
            runCatching {
                loginBSHInteractor(AuthCredentials.Password(email, password = password))
            }.onFailure { error ->
                if (error is OperationNotSupportedException || error is QueryNotSupportedException || error is DataSerializationException) {
                    // This group is tested before the HarmonyException branch, so an error that
                    // matches both is logged at error level and reported with sendIssue.
                    logger.e(TAG, error.stackTraceToString())
                    logger.sendIssue(TAG, error.stackTraceToString())
                } else if (error is HarmonyException) {
                    // Other HarmonyException errors are logged only at debug level and are not
                    // reported as issues.
                    logger.d(TAG, error.stackTraceToString())
                } else {
                    // Any error not matched above is treated like the first group: logged as an
                    // error and reported.
                    logger.e(TAG, error.stackTraceToString())
                    logger.sendIssue(TAG, error.stackTraceToString())
                }

                // The message is shown and progress is hidden before the access-code lookup, so
                // the user sees the failure without waiting for analytics.
                view.get()?.onFailureLoading(error.parseError())
                view.get()?.onHideProgressView()

                // Null when no code is pending or the lookup fails; the event is sent with a null
                // access_code in that case.
                val unlockCode: String? = getPendingUnlockCode()

                // error_message takes the raw exception message, which may be null, and not the
                // parsed text shown to the user.
                analytics.sendEvent(
                    ErrorLoginWithAccessCode(
                        access_code = unlockCode,
                        error_message = error.message
                    )
                )
            }.onSuccess { user ->
                if (isCoppaRequiredInteractor()) {
                    // The COPPA form takes priority: when it is required, the survey and home
                    // checks never run.
                    view.get()?.onNotifyNavigateToCoppaForm()
                } else {
                    // A user who has not answered the survey is sent there before reaching home.
                    if (!user.hasAnsweredBookSmartSurvey()) {
                        view.get()?.onNotifyNavigateToSurvey()
                    } else {
                        // Reached only when COPPA is not required and the survey has already been
                        // answered.
                        view.get()?.onNotifyNavigateToHome()
                    }
                }
            }
        }
    }
}
