/*
 * Drives the COPPA privacy consent screen. When the view loads it picks a terms file by locale.
 * Taps open the privacy policy URL or its terms anchor. Acceptance sends an analytics event,
 * rewrites the user's survey so it keeps only the stored birth year and an acceptance flag,
 * updates the project, then sends the view to the survey or to home. Each action runs in a
 * coroutine started with launch, and every view callback goes through get(), so it is skipped when
 * no view is held.
 */
package org.calvavex.bsh.shared.screens.coppa.privacy

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.data.operation.CacheSyncOperation
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException

import kotlinx.coroutines.launch

import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.CoppaPrivacyPolicy
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetPrivacyPolicyLocaleInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.UpdateProjectInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.readtokids.MR
import org.calvavex.usersdk.bookSmartSurvey.domain.model.BookSmartSurvey
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.interactor.UpdateUserBookSmartSurveyInteractor
import org.calvavex.usersdk.user.domain.model.hasAnsweredBookSmartSurvey

class DefaultCoppaPrivacyPresenter(
    private val view: PresenterViewHolder<CoppaPrivacyPresenter.View>,
    val updateUserBookSmartSurveyInteractor: UpdateUserBookSmartSurveyInteractor,
    val updateProjectInteractor: UpdateProjectInteractor,
    val getUserInteractor: GetUserInteractor,
    private val localeProvider: LocaleProvider,
    private val analytics: Analytics,
    getBrandingInteractor: GetBrandingInteractor,
    val logger: Logger,
    trackScreenViewInteractor: TrackScreenViewInteractor,
    val getPrivacyPolicyLocaleInteractor: GetPrivacyPolicyLocaleInteractor,
) : BSHBaseDefaultPresenter<CoppaPrivacyPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor),
    CoppaPrivacyPresenter {

    /**
     * Used as the log and issue-report tag in the failure branches below.
     */
    private val TAG = "CoppaPrivacyPresenter"
    private val screenId = "CoppaPrivacy"

    override fun getScreenNameForAnalytics(): String = screenId

    override fun onActionCoppaPrivacyAccepted() {
        // Sent before the coroutine starts, so the event is recorded even when the steps after it
        // fail.
        analytics.sendEvent(event = CoppaPrivacyPolicy(coppa_privacy_policy_accepted = true))
        launch {
            view.get()?.onDisplayLoading()

            runCatching {
                val user = getUserInteractor(CacheSyncOperation())
                // The year of birth must already be stored in the survey
                val coppaYearBirth = user.bookSmartSurvey?.coppaYearBirth ?: throw IllegalArgumentException()
                // Relationship and gender are written as NULL and the two following fields as
                // null, so only the birth year and the true flag carry data in the new survey.
                updateUserBookSmartSurveyInteractor(
                    BookSmartSurvey(BookSmartSurvey.Relationship.NULL, BookSmartSurvey.Gender.NULL, null, null, coppaYearBirth, true)
                )
                updateProjectInteractor()
                // Returns the user read before the update, so the survey check in onSuccess sees
                // the survey as it was before this rewrite.
                user
            }
                .onSuccess { user ->
                    if (!user.hasAnsweredBookSmartSurvey()) {
                        view.get()?.onNotifyNavigateToSurvey()
                    } else {
                        view.get()?.onNotifyNavigateToHome()
                    }
                }
                .onFailure { failure ->
                    when (failure) {
                        is OperationNotSupportedException,
                        is QueryNotSupportedException,
                        is DataSerializationException -> {
                            logger.e(TAG, failure.stackTraceToString())
                            logger.sendIssue(TAG, failure.stackTraceToString())
                        }

                        is HarmonyException -> logger.d(TAG, failure.stackTraceToString())

                        else -> {
                            logger.e(TAG, failure.stackTraceToString())
                            logger.sendIssue(TAG, failure.stackTraceToString())
                        }
                    }

                    // Loading is hidden only on failure. On success the view navigates away
                    // without onHideLoading.
                    view.get()?.onHideLoading()
                    view.get()?.onFailedPrivacyAcceptance()
                }
        }
    }

    override fun onActionNavigatePrivacyPolicy() {
        launch {
            val privacyPolicyUrl = getPrivacyPolicyLocaleInteractor.invoke()
            view.get()?.onNotifyLoadUrl(url = privacyPolicyUrl)
        }
    }

    override fun onActionNavigateTerms() {
        launch {
            val privacyPolicyUrl = getPrivacyPolicyLocaleInteractor.invoke()
            // Adds a fragment to the policy URL: for "X" the view loads "X/#terms".
            view.get()?.onNotifyLoadUrl(url = "$privacyPolicyUrl/#terms")
        }
    }

    override fun onViewLoaded() {
        super.onViewLoaded()

        // Any locale whose language is "es", such as es-MX, gets the Spanish terms file. All other
        // locales get the default file.
        val resource = if (localeProvider.getLocale().language == "es") MR.files.coppa_terms_es else MR.files.coppa_terms
        view.get()?.onDisplayTermsAndConditions(resource)
    }
}
