/*
 * Runs a sign-up survey screen in two steps. Loading the view shows avatar selection. Choosing an
 * avatar stores it and shows the children-info step with a pending access code, if any. Submitting
 * the survey completes it with that stored avatar, then shows an account-created dialog or an
 * error. The avatar field is the only state shared between the steps, so
 * onActionSurveyAvatarContinue must run before onActionSurveyCompletedContinue. Each view call
 * goes through the holder and is skipped when the holder returns null.
 */
package org.calvavex.bsh.shared.screens.signup

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.launch
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.AvatarSelected
import org.calvavex.analytics.generated.models.SurveyAnswered
import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetPendingAccessCodeInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.CompleteSurveyInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.usersdk.bookSmartSurvey.domain.model.BookSmartSurvey

class UserMainSurveyDefaultPresenter(
    private val view: PresenterViewHolder<UserMainSurveyPresenter.View>,
    private val getPendingAccessCodeInteractor: GetPendingAccessCodeInteractor,
    private val completeSurveyInteractor: CompleteSurveyInteractor,
    private val getBrandingInteractor: GetBrandingInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor,
    private val analytics: Analytics,
    private val logger: Logger,
) : BSHBaseDefaultPresenter<UserMainSurveyPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), UserMainSurveyPresenter {

    /**
     * Used both as the analytics screen name and as the log tag.
     */
    private val TAG: String = "UserSignUpPresenter"
    /**
     * Null until the avatar step runs. It is written there and read back when the survey is
     * submitted.
     */
    private var avatarSelected: Avatar? = null

    override fun getScreenNameForAnalytics(): String = TAG

    override fun onActionSurveyAvatarContinue(avatar: Avatar) {
        avatarSelected = avatar
        launch {
            // A missing or failing pending access code is not an error here
            val pendingAccessCode = try {
                getPendingAccessCodeInteractor().value
            } catch (e: Exception) {
                null
            }
            // pendingAccessCode is null when the interactor throws or holds no value, and the view
            // gets null in either case.
            view.get()?.onDisplayChildrenInfo(avatar, pendingAccessCode)
            analytics.sendEvent(AvatarSelected(avatar.id))
        }
    }

    override fun onActionSurveyCompletedContinue(survey: BookSmartSurvey) {
        launch {
            view.get()?.onDisplayLoading()
            // Sent before completion, so it is recorded even if completion fails. ageRange,
            // numberOfChildren and relationship.value must be non-null here, because they are read
            // outside the runCatching below.
            analytics.sendEvent(
                SurveyAnswered(
                    survey.gender.name,
                    survey.ageRange!!,
                    survey.numberOfChildren!!,
                    survey.relationship!!.value!!,
                ),
            )

            // If no avatar was chosen, check throws IllegalStateException. That goes to the else
            // branch, where it is logged and sent as an issue. The avatar returned on success is
            // not used by onSuccess.
            runCatching {
                check(avatarSelected != null) { "AvatarSelected cannot be null" }
                completeSurveyInteractor(avatarSelected!!, survey)
                avatarSelected!!
            }.onSuccess {
                view.get()?.onDisplayAccountCreatedDialog()
            }.onFailure { error ->
                when (error) {
                    is OperationNotSupportedException,
                    is QueryNotSupportedException,
                    is DataSerializationException,
                    -> {
                        // These three are matched before HarmonyException, so they are sent as
                        // issues even if they are subtypes of it. A HarmonyException is only
                        // logged at debug level.
                        logger.e(TAG, error.stackTraceToString())
                        logger.sendIssue(TAG, error.stackTraceToString())
                    }

                    is HarmonyException -> logger.d(TAG, error.stackTraceToString())
                    else -> {
                        logger.e(TAG, error.stackTraceToString())
                        logger.sendIssue(TAG, error.stackTraceToString())
                    }
                }
                // Every failure path hides loading and then shows the message that parseError
                // builds from the error.
                view.get()?.onHideLoading()
                view.get()?.onFailureSendSurvey(error.parseError())
            }
        }
    }

    override fun onEventContinueAfterRegistration() {
        // Called after the account-created dialog and leaves the survey for the home screen.
        view.get()?.onNotifyNavigateToHome()
    }

    override fun onViewLoaded() {
        super.onViewLoaded()
        // The base setup runs first, then the first survey step is shown.
        view.get()?.onDisplayAvatarSelection()
    }
}
