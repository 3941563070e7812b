/*
 * Runs the main screen's startup and its recovery paths. On load, one coroutine refreshes the
 * user's info, then checks for a stored project deep link that was never processed, then records
 * when the screen finished loading. A successful refresh shows the screen content, sends analytics
 * attributes in a separate coroutine, and then either opens a COPPA form or forwards a pending
 * navigation deep link. A refresh that fails with a missing-data or user-info error restores the
 * earlier working project and shows a dialog worded for the error. Any other failure shows a
 * network or generic load error. Every view call goes through a holder and is skipped when the
 * holder yields no view.
 */
package org.calvavex.bsh.shared.screens.main

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.data.datasource.network.error.NetworkConnectivityException
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.error.DataNotFoundException
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException

import dev.icerock.moko.resources.desc.ResourceFormatted
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc

import kotlinx.coroutines.launch

import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.getTranslation
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackNotificationSettingsInteractor
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.deepLink.domain.interactor.GetPendingNavigationDeepLinkInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.DeleteDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetBackedUpPreviousProjectInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.IsCoppaRequiredInteractor
import org.calvavex.bsh.shared.features.experience.domain.model.PreviousProject
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.GetUpdatedScreenDataInteractor
import org.calvavex.bsh.shared.features.uiRefresh.domain.interactor.SetScreenLoadedTimeInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.RestoreWorkingProjectInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.UpdateProjectInteractor
import org.calvavex.bsh.shared.features.userinfo.domain.RefreshUserInfoInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.core.analytics.domain.interactors.PinpointConfigAnalyticsAttributesInteractor
import org.calvavex.core.analytics.domain.interactors.PutAnalyticsAccessCodeInteractor
import org.calvavex.core.analytics.domain.interactors.PutAnalyticsProjectIdInteractor
import org.calvavex.librissdk.experience.domain.error.UserInfoException
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.librissdk.experience.domain.model.UserInfo
import org.calvavex.readtokids.MR

/**
 * The view holder's get() can return null, so each view callback below is a no-op when no view is
 * attached. getBrandingInteractor and trackScreenViewInteractor are not kept as properties and are
 * only handed to the base presenter.
 */
class MainDefaultPresenter(
    private val view: PresenterViewHolder<MainPresenter.View>,
    private val localeProvider: LocaleProvider,
    private val logger: Logger,
    private val refreshUserInfoInteractor: RefreshUserInfoInteractor,
    private val getPendingNavigationDeepLinkInteractor: GetPendingNavigationDeepLinkInteractor,
    private val putAnalyticsAccessCodeInteractor: PutAnalyticsAccessCodeInteractor,
    private val putAnalyticsProjectIdInteractor: PutAnalyticsProjectIdInteractor,
    private val configAnalyticsAttributesInteractor: PinpointConfigAnalyticsAttributesInteractor,
    private val getDeepLinkProjectInfoInteractor: GetDeepLinkProjectInfoInteractor,
    private val updateProjectInteractor: UpdateProjectInteractor,
    private val deleteDeepLinkProjectInfoInteractor: DeleteDeepLinkProjectInfoInteractor,
    private val getUserInfoInteractor: GetUserInfoInteractor,
    private val setScreenLoadedTimeInteractor: SetScreenLoadedTimeInteractor,
    private val getUpdatedScreenDataInteractor: GetUpdatedScreenDataInteractor,
    private val getBackedUpPreviousProjectInteractor: GetBackedUpPreviousProjectInteractor,
    private val restoreWorkingProjectInteractor: RestoreWorkingProjectInteractor,
    private val isCoppaRequiredInteractor: IsCoppaRequiredInteractor,
    private val librisApiClient: String,
    private val trackNotificationSettingsInteractor: TrackNotificationSettingsInteractor,
    getBrandingInteractor: GetBrandingInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor
) : BSHBaseDefaultPresenter<MainPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), MainPresenter {
    // Log tag passed to every logger call in this presenter.
    private val TAG = "MainPresenter"
    // Used both as the analytics screen name and as the key for the screen-loaded time, so the two
    // records share one identifier.
    private val screenId = "MainScreen"

    // region Helpers
    private suspend fun checkIfPendingProjectDeepLinkExist() {
        // A failure here is logged and sorted by the shared rule but changes nothing on screen.
        // Its when branches are checked in order, so the three unsupported-or-serialization types
        // are reported as issues before the HarmonyException branch can match them. Any other
        // HarmonyException is only debug-logged, and all remaining throwables are both logged as
        // errors and reported.
        runCatching { getDeepLinkProjectInfoInteractor.invoke() }
            .onSuccess { value ->
                var projectCodeFormatted = value.projectCode
                // The site code is appended with a dash only when present: projectCode "ABC" with
                // siteCode "12" gives "ABC-12", and with no site code the dialog gets "ABC".
                if (value.siteCode != null) {
                    projectCodeFormatted += "-${value.siteCode}"
                }

                // The dialog's answers come back as onActionIgnoreProjectDeepLink or
                // onActionProcessProjectDeepLinkRetry.
                view.get()?.onDisplayNotProcessedProjectDeeplinkDialog(projectCodeFormatted)
            }
            .onFailure { exception ->
                when (exception) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        logger.e(TAG, exception.stackTraceToString())
                        logger.sendIssue(TAG, exception.stackTraceToString())
                    }
                    is HarmonyException -> {
                        logger.d(TAG, exception.stackTraceToString())
                    }
                    else -> {
                        logger.e(TAG, exception.stackTraceToString())
                        logger.sendIssue(TAG, exception.stackTraceToString())
                    }
                }
            }
    }

    // Shared end point for load failures. It logs at warning level and picks the dialog text only
    // from the throwable's type.
    private fun onLoadFailure(error: Throwable) {
        logger.w(TAG, error.stackTraceToString())
        // Only NetworkConnectivityException gets the network message. Every other throwable,
        // including ones already reported as issues by a caller, falls through to the generic
        // text.
        when (error) {
            is NetworkConnectivityException -> {
                view.get()?.onFailureLoading(MR.strings.ls_error_common_network_message.desc())
            }
            else -> {
                view.get()?.onFailureLoading(MR.strings.ls_generic_error.desc())
            }
        }
    }

    // Decides whether a refresh failure means the project itself is unusable and needs a rollback,
    // or is just an ordinary load error.
    private suspend fun onProjectError(error: Throwable) {
        // Only these two types trigger a project restore. Any other type skips the restore and
        // goes straight to the plain load error.
        if (error is DataNotFoundException || error is UserInfoException) {
            // Before showing the error, let's restore the old working project
            restoreWorkingProjectAndNotifyUser(error)
        } else {
            onLoadFailure(error)
        }
    }

    // Runs only after a successful refresh. The screen content is shown before the COPPA check, so
    // it stays visible whatever that check returns.
    private suspend fun onUserInfoRefreshed(data: UserInfo) {
        view.get()?.onDisplayElements()

        // The analytics coroutine runs on its own and is not awaited, so the COPPA check and
        // navigation below do not wait for it. Any Exception it throws is dropped.
        launch {
            try {
                setProjectIdAndAccessCodeAsAnalyticsGlobalAttributes(data)
            } catch (e: Exception) {
                // Analytics attributes failures are ignored
            }
        }

        // If this check fails, neither the COPPA form nor the pending navigation is triggered. The
        // failure is only logged under the shared rule.
        runCatching { isCoppaRequiredInteractor.invoke() }
            .onSuccess { isCoppaRequired ->
                if (isCoppaRequired) {
                    view.get()?.onNavigateToCoppaForm()
                } else {
                    // Pending navigation deep links are forwarded only when no COPPA form is
                    // required.
                    processPendingNavigationDeepLink()
                }
            }
            .onFailure { exception ->
                when (exception) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        logger.e(TAG, exception.stackTraceToString())
                        logger.sendIssue(TAG, exception.stackTraceToString())
                    }
                    is HarmonyException -> {
                        logger.d(TAG, exception.stackTraceToString())
                    }
                    else -> {
                        logger.e(TAG, exception.stackTraceToString())
                        logger.sendIssue(TAG, exception.stackTraceToString())
                    }
                }
            }
    }

    // Hands whatever pending navigation the interactor returns straight to the view. A failure is
    // logged under the shared rule and navigates nowhere.
    private suspend fun processPendingNavigationDeepLink() {
        runCatching { getPendingNavigationDeepLinkInteractor.invoke() }
            .onSuccess { navigation ->
                view.get()?.onNotifyNavigatePendingNavigation(navigation)
            }
            .onFailure { exception ->
                when (exception) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        logger.e(TAG, exception.stackTraceToString())
                        logger.sendIssue(TAG, exception.stackTraceToString())
                    }
                    is HarmonyException -> {
                        logger.d(TAG, exception.stackTraceToString())
                    }
                    else -> {
                        logger.e(TAG, exception.stackTraceToString())
                        logger.sendIssue(TAG, exception.stackTraceToString())
                    }
                }
            }
    }

    // Called on view load and again on every retry. It shows progress first and relies on
    // onUserInfoRefreshed or the error paths to change what the view shows next.
    private suspend fun refreshUserInfo() {
        // No path in this method hides progress directly. The next view callback (elements,
        // project error dialog or load failure) takes over the screen.
        view.get()?.onDisplayProgress()
        runCatching { refreshUserInfoInteractor.invoke() }
            .onSuccess { data -> onUserInfoRefreshed(data) }
            .onFailure { exception ->
                when (exception) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        logger.e(TAG, exception.stackTraceToString())
                        logger.sendIssue(TAG, exception.stackTraceToString())
                    }
                    is HarmonyException -> {
                        logger.d(TAG, exception.stackTraceToString())
                    }
                    else -> {
                        logger.e(TAG, exception.stackTraceToString())
                        logger.sendIssue(TAG, exception.stackTraceToString())
                    }
                }
                // The failure is logged and, when it matches the shared rule, reported as an issue
                // before it is routed. So a DataNotFoundException, for example, may be reported
                // and still lead to a restore.
                onProjectError(exception)
            }
    }

    // Collects two optional names before the restore: the backed-up project's name and the cached
    // user info project's display name. A null name switches the message to a shorter variant.
    // Both are read before restoreWorkingProjectInteractor runs.
    private suspend fun restoreWorkingProjectAndNotifyUser(error: Throwable) {
        // Any Exception while reading the backup becomes null, which later selects the
        // non-"restoring" variants of each message.
        val previousProject: PreviousProject? = try {
            getBackedUpPreviousProjectInteractor.invoke()
        } catch (e: Exception) {
            null
        }
        // CacheOperation reads user info from the cache instead of refreshing it. A failure either
        // to read it or to translate the name leaves projectToReturnTo null.
        val projectToReturnTo: String? = try {
            val project = getUserInfoInteractor.invoke(CacheOperation()).project
            getTranslation(project.displayName, localeProvider)
        } catch (e: Exception) {
            null
        }

        // The error dialog is shown only if the restore succeeds. A failed restore is logged and
        // shown as a plain load error instead, and the original error's message is never
        // displayed.
        runCatching { restoreWorkingProjectInteractor.invoke() }
            .onSuccess {
                // The translation happens only after the restore succeeds. A null backup or null
                // name yields null here.
                val previousProjectName: String? = previousProject?.projectName?.let { getTranslation(it, localeProvider) }
                val errorMessage = when (error) {
                    is UserInfoException -> {
                        // Each of the four listed types has a "restoring" variant, chosen when a
                        // previous project name was found.
                        when (error.type) {
                            UserInfoException.Type.NONEXISTENT_PROJECT -> {
                                if (previousProjectName != null) MR.strings.ls_nonexistent_project_exception_message_restoring.desc()
                                else MR.strings.ls_nonexistent_project_exception_message.desc()
                            }
                            UserInfoException.Type.FULL_PROJECT -> {
                                if (previousProjectName != null) MR.strings.ls_full_project_exception_message_restoring.desc()
                                else MR.strings.ls_full_project_exception_message.desc()
                            }
                            UserInfoException.Type.EXPIRED_PROJECT -> {
                                // Only the expired case also uses projectToReturnTo. For example,
                                // a name to return to with no backup name gives
                                // ls_expired_project_exception_message formatted with that name,
                                // and two null names give the generic expired text.
                                when {
                                    // The restoring variant is formatted only with
                                    // projectToReturnTo. The previous project's name only decides
                                    // which variant is used.
                                    projectToReturnTo != null && previousProjectName != null -> StringDesc.ResourceFormatted(MR.strings.ls_expired_project_exception_message_restoring, projectToReturnTo)
                                    projectToReturnTo != null && previousProjectName == null -> StringDesc.ResourceFormatted(MR.strings.ls_expired_project_exception_message, projectToReturnTo)
                                    projectToReturnTo == null && previousProjectName != null -> MR.strings.ls_expired_project_generic_exception_message_restoring.desc()
                                    else -> MR.strings.ls_expired_project_generic_exception_message.desc()
                                }
                            }
                            UserInfoException.Type.CLIENT_NOT_ALLOWED -> {
                                if (previousProjectName != null) MR.strings.ls_client_not_allowed_exception_message_restoring.desc()
                                else MR.strings.ls_client_not_allowed_exception_message.desc()
                            }
                        }
                    }
                    else -> {
                        // Reached for a DataNotFoundException, the only other type that
                        // onProjectError routes here.
                        if (previousProjectName != null) MR.strings.dialog_message_error_refresh_user_info_restoring.desc()
                        else MR.strings.dialog_message_error_refresh_user_info.desc()
                    }
                }
                view.get()?.onDisplayProjectErrorDialog(errorMessage)
            }
            .onFailure { exception ->
                when (exception) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        logger.e(TAG, exception.stackTraceToString())
                        logger.sendIssue(TAG, exception.stackTraceToString())
                    }
                    is HarmonyException -> {
                        logger.d(TAG, exception.stackTraceToString())
                    }
                    else -> {
                        logger.e(TAG, exception.stackTraceToString())
                        logger.sendIssue(TAG, exception.stackTraceToString())
                    }
                }
                // onLoadFailure picks its text from the restore failure itself, not from the error
                // that started the restore.
                onLoadFailure(exception)
            }
    }

    // Calls run in order and stop at the first exception, which the launching coroutine in
    // onUserInfoRefreshed swallows. A failed access-code put therefore skips the project id and
    // attribute configuration.
    private suspend fun setProjectIdAndAccessCodeAsAnalyticsGlobalAttributes(data: UserInfo) {
        // With no access code, only this step is skipped and the other two still run.
        data.accessCode?.let { putAnalyticsAccessCodeInteractor.invoke(accessCode = it) }
        // The project id is turned into text through a string template before it is stored.
        putAnalyticsProjectIdInteractor.invoke(projectId = "${data.project.id}")
        configAnalyticsAttributesInteractor.invoke(organizationCode = data.project.organizationCode, androidAppClientId = librisApiClient)
    }
    // endregion Helpers

    // region Overrides
    override fun getScreenNameForAnalytics(): String = screenId

    // Deletes the stored deep link project info without handling errors here and without
    // refreshing the view.
    override fun onActionIgnoreProjectDeepLink() {
        launch { deleteDeepLinkProjectInfoInteractor.invoke() }
    }

    // Retries applying the deep-linked project. The stored info is deleted only after the update
    // succeeds, so a failed update keeps the info for the next check.
    override fun onActionProcessProjectDeepLinkRetry() {
        launch {
            // Both calls share one runCatching, so an exception from either one goes to onFailure
            // and the view is not refreshed.
            runCatching {
                updateProjectInteractor.invoke()
                deleteDeepLinkProjectInfoInteractor.invoke()
            }
                .onSuccess { view.get()?.onRefreshUserExperience() }
                .onFailure { exception ->
                    when (exception) {
                        is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                            logger.e(TAG, exception.stackTraceToString())
                            logger.sendIssue(TAG, exception.stackTraceToString())
                        }
                        is HarmonyException -> {
                            logger.d(TAG, exception.stackTraceToString())
                        }
                        else -> {
                            logger.e(TAG, exception.stackTraceToString())
                            logger.sendIssue(TAG, exception.stackTraceToString())
                        }
                    }
                    // Checking again shows the pending-deep-link dialog a second time while the
                    // info is still stored, so the user can retry or ignore.
                    launch { checkIfPendingProjectDeepLinkExist() }
                }
        }
    }

    // Repeats only the user info refresh. The deep link check and the screen-loaded time from
    // onViewLoaded are not run again.
    override fun onActionRetryRefreshUserInfo() {
        launch { refreshUserInfo() }
    }

    // Only asks the view to refresh the user experience. Nothing is restored or reloaded here.
    override fun onErrorProjectNotFoundDismissed() {
        view.get()?.onRefreshUserExperience()
    }

    // Forwards the flag in its own coroutine without handling its errors.
    override fun onEventTrackNotificationsStatus(areNotificationsEnabled: Boolean) {
        launch { trackNotificationSettingsInteractor(areNotificationsEnabled = areNotificationsEnabled) }
    }

    // The base presenter's load handling runs first, before this screen starts its own coroutine.
    override fun onViewLoaded() {
        super.onViewLoaded()
        // The three steps run one after another in one coroutine, and each step handles its own
        // failures. So the deep link check still runs after a failed refresh, but only after the
        // refresh path, including any restore and its dialog, has finished.
        launch {
            refreshUserInfo()
            checkIfPendingProjectDeepLinkExist()
            // The loaded time is recorded last, after the refresh and deep link check have both
            // finished.
            setScreenLoadedTimeInteractor.invoke(screenId = screenId)
        }
    }
    // endregion Overrides
}
