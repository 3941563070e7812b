/*
 * Runs the COPPA age check. onActionVerifyAge computes an age from the device clock and records it
 * in analytics. If the age is at least 13, it saves the birth year to the user's survey and sends
 * the view on to privacy; otherwise it tells the view the age is not valid. Accepting a wrong age
 * logs the user out and sends them to sign-up. Both remote steps run in coroutines started with
 * launch and share one error triage: HarmonyException is logged at debug level, and every other
 * failure is logged and reported as an issue.
 */
package org.calvavex.bsh.shared.screens.coppa.ageVerification

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.CoppaAge
import org.calvavex.analytics.generated.models.Logout
import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.LogoutBSHUserInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.usersdk.bookSmartSurvey.domain.model.BookSmartSurvey
import org.calvavex.usersdk.user.domain.interactor.UpdateUserBookSmartSurveyInteractor

/**
 * The branding and screen-view interactors are only forwarded to BSHBaseDefaultPresenter and are
 * not kept. The view and logger are passed up and also stored here for this class's own calls.
 */
class DefaultAgeVerificationPresenter(
    private val view: PresenterViewHolder<AgeVerificationPresenter.View>,
    private val isASocialLogin: Boolean,
    private val updateUserBookSmartSurveyInteractor: UpdateUserBookSmartSurveyInteractor,
    private val logoutBSHUserInteractor: LogoutBSHUserInteractor,
    getBrandingInteractor: GetBrandingInteractor,
    private val analytics: Analytics,
    private val logger: Logger,
    trackScreenViewInteractor: TrackScreenViewInteractor,
) : BSHBaseDefaultPresenter<AgeVerificationPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), AgeVerificationPresenter {
    /**
     * Log tag for every logger call in this class.
     */
    private val TAG = "AgeVerificationPresenter"
    /**
     * Returned by getScreenNameForAnalytics.
     */
    private val screenId = "AgeVerification"

    /**
     * Age is the clock's calendar year in the default time zone minus yearBirth, so the birthday's
     * position in the year is ignored. With a clock year of N, a yearBirth of N-13 gives 13 and
     * passes even before that birthday, while N-12 gives 12 and fails. A yearBirth later than N
     * gives a negative age and fails.
     */
    private fun verifyAge(yearBirth: Int): Boolean {
        val now = Clock.System.now()
        val localDateTime = now.toLocalDateTime(TimeZone.currentSystemDefault())
        val age = localDateTime.year - yearBirth
        // Minimum age allowed by COPPA
        val isAdult = age >= 13
        // Sent on every call, pass or fail, with the birth year as text, the computed age and the
        // result.
        this.analytics.sendEvent(CoppaAge(yearBirth.toString(), age, isAdult))
        return isAdult
    }

    override fun getScreenNameForAnalytics(): String {
        return this.screenId
    }

    /**
     * Only a successful logout sends the Logout event and asks the view to go to sign-up. On
     * failure the view gets no callback, so the screen stays as it is and only the logs record the
     * error.
     */
    override fun onActionAcceptWrongAge() {
        launch {
            runCatching { this@DefaultAgeVerificationPresenter.logoutBSHUserInteractor() }.fold(
                onSuccess = {
                    this@DefaultAgeVerificationPresenter.analytics.sendEvent(Logout())
                    this@DefaultAgeVerificationPresenter.view.get()?.onNotifyNavigateToSignUp(isASocialLogin = this@DefaultAgeVerificationPresenter.isASocialLogin)
                },
                onFailure = {
                    when (it) {
                        is OperationNotSupportedException -> {
                            // when takes the first matching branch, so these three types are
                            // handled here even if they are also HarmonyExceptions. Any other
                            // HarmonyException is only logged at debug level. Everything else is
                            // logged as an error and sent as an issue.
                            this@DefaultAgeVerificationPresenter.logger.e(this@DefaultAgeVerificationPresenter.TAG, it.stackTraceToString())
                            this@DefaultAgeVerificationPresenter.logger.sendIssue(this@DefaultAgeVerificationPresenter.TAG, it.stackTraceToString())
                        }

                        is QueryNotSupportedException -> {
                            this@DefaultAgeVerificationPresenter.logger.e(this@DefaultAgeVerificationPresenter.TAG, it.stackTraceToString())
                            this@DefaultAgeVerificationPresenter.logger.sendIssue(this@DefaultAgeVerificationPresenter.TAG, it.stackTraceToString())
                        }

                        is DataSerializationException -> {
                            this@DefaultAgeVerificationPresenter.logger.e(this@DefaultAgeVerificationPresenter.TAG, it.stackTraceToString())
                            this@DefaultAgeVerificationPresenter.logger.sendIssue(this@DefaultAgeVerificationPresenter.TAG, it.stackTraceToString())
                        }

                        is HarmonyException -> this@DefaultAgeVerificationPresenter.logger.d(
                            this@DefaultAgeVerificationPresenter.TAG,
                            it.stackTraceToString()
                        )

                        else -> {
                            this@DefaultAgeVerificationPresenter.logger.e(this@DefaultAgeVerificationPresenter.TAG, it.stackTraceToString())
                            this@DefaultAgeVerificationPresenter.logger.sendIssue(this@DefaultAgeVerificationPresenter.TAG, it.stackTraceToString())
                        }
                    }
                },
            )
        }
    }

    /**
     * Calls the view directly, without a coroutine.
     */
    override fun onActionNavigateToLibrarySelector() {
        this.view.get()?.onNotifyNavigateToLibrarySelector()
    }

    /**
     * Runs no verification and changes no state; it only asks the view to show the
     * library-selector option.
     */
    override fun onActionRetryVerifyAge() {
        this.view.get()?.onDisplayLibrarySelectorOption()
    }

    /**
     * A failing age returns at once through onNotifyNotValidAge, with no coroutine and no survey
     * write.
     */
    override fun onActionVerifyAge(yearBirth: Int) {
        if (this.verifyAge(yearBirth)) {
            launch {
                // Loading is shown before the save and hidden again on both the success path and
                // the failure path.
                this@DefaultAgeVerificationPresenter.view.get()?.onDisplayLoading()
                runCatching {
                    // Relationship and gender are set to NULL and yearBirth is stored. The
                    // remaining positional arguments fill the constructor's later parameters in
                    // order, so reordering them changes what is saved.
                    val survey = BookSmartSurvey(
                        relationship = BookSmartSurvey.Relationship.NULL,
                        gender = BookSmartSurvey.Gender.NULL,
                        null,
                        null,
                        yearBirth,
                        false,
                    )
                    this@DefaultAgeVerificationPresenter.updateUserBookSmartSurveyInteractor(survey)
                }.onSuccess {
                    this@DefaultAgeVerificationPresenter.view.get()?.onHideLoading()
                    this@DefaultAgeVerificationPresenter.view.get()?.onNotifyVerificationSucceedNavigateToPrivacy()
                }.onFailure {
                    // The triage matches onActionAcceptWrongAge. Here, though, the view is updated
                    // afterwards whatever the exception type: loading is hidden and the message
                    // from parseError is shown.
                    when (it) {
                        is OperationNotSupportedException -> {
                            this@DefaultAgeVerificationPresenter.logger.e(this@DefaultAgeVerificationPresenter.TAG, it.stackTraceToString())
                            this@DefaultAgeVerificationPresenter.logger.sendIssue(this@DefaultAgeVerificationPresenter.TAG, it.stackTraceToString())
                        }

                        is QueryNotSupportedException -> {
                            this@DefaultAgeVerificationPresenter.logger.e(this@DefaultAgeVerificationPresenter.TAG, it.stackTraceToString())
                            this@DefaultAgeVerificationPresenter.logger.sendIssue(this@DefaultAgeVerificationPresenter.TAG, it.stackTraceToString())
                        }

                        is DataSerializationException -> {
                            this@DefaultAgeVerificationPresenter.logger.e(this@DefaultAgeVerificationPresenter.TAG, it.stackTraceToString())
                            this@DefaultAgeVerificationPresenter.logger.sendIssue(this@DefaultAgeVerificationPresenter.TAG, it.stackTraceToString())
                        }

                        is HarmonyException -> this@DefaultAgeVerificationPresenter.logger.d(
                            this@DefaultAgeVerificationPresenter.TAG,
                            it.stackTraceToString()
                        )

                        else -> {
                            this@DefaultAgeVerificationPresenter.logger.e(this@DefaultAgeVerificationPresenter.TAG, it.stackTraceToString())
                            this@DefaultAgeVerificationPresenter.logger.sendIssue(this@DefaultAgeVerificationPresenter.TAG, it.stackTraceToString())
                        }
                    }

                    this@DefaultAgeVerificationPresenter.view.get()?.onHideLoading()
                    this@DefaultAgeVerificationPresenter.view.get()?.onFailedVerification(it.parseError())
                }
            }
        } else {
            this.view.get()?.onNotifyNotValidAge()
        }
    }

}
