/*
 * Handles the forgot-password screen. onActionResetPassword runs the reset-password interactor in
 * a coroutine. It then tells the view either that the mail was sent or that the address was not
 * found. On any thrown error it logs the error by kind and shows a parsed message. The view,
 * logger, branding and screen-tracking interactors go to the base presenter.
 */
package org.calvavex.bsh.shared.screens.forgotPassword

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException

import kotlin.stackTraceToString

import kotlinx.coroutines.launch

import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.usersdk.user.domain.interactor.ResetPasswordInteractor

class ForgotPasswordDefaultPresenter(
    private val view: PresenterViewHolder<ForgotPasswordPresenter.View>,
    getBrandingInteractor: GetBrandingInteractor,
    private val resetPasswordInteractor: ResetPasswordInteractor,
    private val logger: Logger,
    trackScreenViewInteractor: TrackScreenViewInteractor
) : BSHBaseDefaultPresenter<ForgotPasswordPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), ForgotPasswordPresenter {

    private val TAG = "ForgotPasswordPresenter"
    /**
     * Returned by getScreenNameForAnalytics as this screen's tracking name.
     */
    private val screenId = "ForgotPassword"

    override fun getScreenNameForAnalytics(): String = screenId

    override fun onActionResetPassword(email: String) {
        launch {
            // runCatching turns any thrown error into a failure result, so errors go to onFailure
            // instead of escaping the coroutine.
            runCatching { resetPasswordInteractor.invoke(email) }
                .onSuccess { state ->
                    if (state) {
                        view.get()?.onDisplayResetPasswordSuccessMessage()
                    } else {
                        view.get()?.onDisplayResetPasswordMailNotFound()
                    }
                }
                .onFailure { err ->
                    when (err) {
                        is OperationNotSupportedException,
                        is QueryNotSupportedException, is DataSerializationException -> {
                            logger.e(TAG, err.stackTraceToString())
                            logger.sendIssue(TAG, err.stackTraceToString())
                        }
                        is HarmonyException -> {
                            logger.d(TAG, err.stackTraceToString())
                        }
                        else -> {
                            logger.e(TAG, err.stackTraceToString())
                            logger.sendIssue(TAG, err.stackTraceToString())
                        }
                    }
                    // This runs after logging for every failure kind. If view.get() returns null,
                    // no message is shown.
                    view.get()?.onFailureResetPassword(err.parseError())
                }
        }
    }

}
