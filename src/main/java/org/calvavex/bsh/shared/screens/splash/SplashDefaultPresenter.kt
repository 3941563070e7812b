/*
 * Runs the splash screen's startup flow and picks the first screen to open. On load it blocks to
 * request remote version config, logs an app-update migration if there was one, and starts caching
 * the IP location. On refresh it starts two independent coroutines. One walks language selection,
 * then privacy, then the deep-link check, with each step launching the next. The other refreshes
 * user info and then the user. No step navigates directly: the chosen screen is stored as
 * pendingNavigation on a NavigatorSemaphore, which also receives flags for the finished animation
 * and both refreshes. Update-dialog results and skips decide when the animation and location
 * update start.
 */
package org.calvavex.bsh.shared.screens.splash

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.data.operation.MainSyncOperation
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import com.melreria.kotlin.error.UnauthorizedException

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.DeepLinkClicked
import org.calvavex.bsh.shared.commons.IPerformanceMonitoring
import org.calvavex.bsh.shared.commons.PerformanceMonitoringEvent
import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.GetDefaultLocaleInteractor
import org.calvavex.bsh.shared.features.appLanguages.domain.interactor.SetAppConfiguredLocaleInteractor
import org.calvavex.bsh.shared.features.appState.domain.interactor.IsAppLanguageSelectorShownInteractor
import org.calvavex.bsh.shared.features.appState.domain.interactor.IsDeepLinkCheckedForFirstTimeInteractor
import org.calvavex.bsh.shared.features.appState.domain.interactor.IsPrivacyScreenShownInteractor
import org.calvavex.bsh.shared.features.appState.domain.interactor.SetAppLanguageSelectorShownInteractor
import org.calvavex.bsh.shared.features.appVersion.RemoteAppVersions
import org.calvavex.bsh.shared.features.appVersion.domain.interactor.AppUpdateState
import org.calvavex.bsh.shared.features.appVersion.domain.interactor.GetAppVersionInfoInteractor
import org.calvavex.bsh.shared.features.appVersion.domain.interactor.SaveSkipUpdateInteractor
import org.calvavex.bsh.shared.features.appVersion.domain.interactor.ShouldShowUpdateDialogInteractor
import org.calvavex.bsh.shared.features.deepLink.domain.interactor.SavePendingNavigationDeepLinkInteractor
import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLink
import org.calvavex.bsh.shared.features.deepLink.helper.DeepLinkParser
import org.calvavex.bsh.shared.features.experience.domain.interactor.DeleteDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.DoActionForDeepLinkAndUserInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.PutDeepLinkProjectInfoInteractor
import org.calvavex.bsh.shared.features.user.domain.interactor.ShouldNotifyUserOfProjectChangeInteractor
import org.calvavex.bsh.shared.features.userinfo.domain.RefreshUserInfoInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.common.platform.PlatformData
import org.calvavex.core.ipLocation.domain.interactor.GetIpLocationInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetUserInfoInteractor
import org.calvavex.usersdk.user.domain.interactor.RefreshUserInteractor

/**
 * Several dependencies are internal rather than private, so other code in the module can reach
 * them. getBrandingInteractor and trackScreenViewInteractor are not kept as properties and go only
 * to the base presenter.
 */
class SplashDefaultPresenter(
    internal val view: PresenterViewHolder<SplashPresenter.View>,
    private val getAppVersionInfoInteractor: GetAppVersionInfoInteractor,
    private val refreshUserInfoInteractor: RefreshUserInfoInteractor,
    private val getIpLocationInteractor: GetIpLocationInteractor,
    private val isAppLanguageSelectorShownInteractor: IsAppLanguageSelectorShownInteractor,
    private val isPrivacyScreenShownInteractor: IsPrivacyScreenShownInteractor,
    internal val shouldNotifyUserOfProjectChangeInteractor: ShouldNotifyUserOfProjectChangeInteractor,
    private val setAppConfiguredLocaleInteractor: SetAppConfiguredLocaleInteractor,
    private val getDefaultLocaleInteractor: GetDefaultLocaleInteractor,
    private val setAppLanguageSelectorShownInteractor: SetAppLanguageSelectorShownInteractor,
    private val getDeepLinkProjectInfoInteractor: GetDeepLinkProjectInfoInteractor,
    private val putDeepLinkProjectInfoInteractor: PutDeepLinkProjectInfoInteractor,
    private val deleteDeepLinkProjectInfoInteractor: DeleteDeepLinkProjectInfoInteractor,
    private val refreshUserInteractor: RefreshUserInteractor,
    internal val deepLinkParser: DeepLinkParser,
    internal val savePendingNavigationDeepLinkInteractor: SavePendingNavigationDeepLinkInteractor,
    private val doActionForDeepLinkAndUserInteractor: DoActionForDeepLinkAndUserInteractor,
    internal val getUserInfoInteractor: GetUserInfoInteractor,
    getBrandingInteractor: GetBrandingInteractor,
    private val analytics: Analytics,
    private val performanceMonitoring: IPerformanceMonitoring,
    private val remoteAppVersions: RemoteAppVersions,
    private val shouldShowUpdateDialogInteractor: ShouldShowUpdateDialogInteractor,
    private val saveSkipUpdateInteractor: SaveSkipUpdateInteractor,
    private val platformData: PlatformData,
    private val isDeepLinkCheckedForFirstTimeInteractor: IsDeepLinkCheckedForFirstTimeInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor,
    internal val logger: Logger
) : BSHBaseDefaultPresenter<SplashPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), SplashPresenter {

    // region Variables
    private var pendingPrivacyPolicyAcceptance: Boolean = false

    // view.get() is read once, while the presenter is constructed, so the semaphore keeps that
    // value and not the holder. This presenter later sets its pendingNavigation,
    // isAnimationFinished, isUserInfoRefreshed and isUserRefreshed fields.
    private val navigatorSemaphore: NavigatorSemaphore = NavigatorSemaphore(view.get(), logger, performanceMonitoring)

    // endregion Variables

    // region View
    override fun onViewLoaded() {
        super.onViewLoaded()

        // runBlocking holds onViewLoaded until the remote config call returns, so the migration
        // log and IP caching start only afterwards. The callback object is given this presenter.
        runBlocking {
            remoteAppVersions.getFirebaseRemoteConfig(UpdateCheckCallback(this@SplashDefaultPresenter))
        }

        // This also blocks the calling thread while the app version info is read.
        performAppUpdateMigrations()

        // Cache user's IP location info
        cacheIpLocation()
    }

    override fun onViewRefresh() {
        // On iOS, if the view reports that it showed the paste deep-link dialog, the refresh ends
        // here and neither the language chain nor the user refresh runs. A null view or a false
        // result lets the refresh continue.
        if (platformData.type == PlatformData.Type.IOS && view.get()?.onDisplayIOSPasteDeepLinkDialogIfNeeded() == true) {
            return
        }

        // Both calls only launch coroutines, so the language/privacy chain and the user refresh
        // are not ordered against each other.
        displayLanguageSelectorIfNeeded()

        refreshInformation()
    }
    // endregion View

    // region EventInteractions
    override fun onEventAnalyticsTrackIsAndroidTV() {
        // Adds a one-entry global analytics property whose key is "android_tv" and whose value is
        // "true".
        addBigScreenGlobalProperty("android_tv")
    }

    override fun onEventAnimationFinished() {
        // This is one of the readiness inputs the semaphore receives. The other flags are set in
        // refreshInformation.
        navigatorSemaphore.isAnimationFinished = true
    }

    override fun onEventDeepLinkProcessed(link: String?) {
        // The link may be null and is handed on unchanged inside a coroutine.
        launch {
            processDeepLink(link)
        }
    }

    override fun onEventTrackIsChromebook() {
        addBigScreenGlobalProperty("chromebook")
    }

    // The skip is saved first. Only when saving succeeds do the animation and the location update
    // start, in that order.
    override fun onEventUpdateSkipped(latestVersion: Long) {
        launch {
            runCatching {
                saveSkipUpdateInteractor(latestVersion)
            }.onSuccess {
                // after user skip the update dialog
                // we have to show splash animation
                view.get()?.onNotifyStartAnimation()

                // also, we have to get the user´s location
                view.get()?.onNotifyStartLocationUpdate()

            }.onFailure { error ->
                when (error) {
                    is OperationNotSupportedException,
                    is QueryNotSupportedException,
                    is DataSerializationException,
                        -> {
                        // The branches are tested in order, so these three types match here even
                        // if they are also HarmonyException subtypes. They are logged as errors
                        // and sent as issues.
                        logger.e(tag = TAG, message = error.stackTraceToString())
                        logger.sendIssue(TAG, error.stackTraceToString())
                    }

                    is HarmonyException -> {
                        // Any other HarmonyException gets only a debug log in this branch.
                        logger.d(tag = TAG, message = error.stackTraceToString())
                    }

                    else -> {
                        logger.e(tag = TAG, message = error.stackTraceToString())
                        logger.sendIssue(TAG, error.stackTraceToString())
                    }
                }
                // This runs after the type branch for every failure, so each failure also gets an
                // error log, whatever its type.
                logger.e(tag = TAG, message = error.stackTraceToString())
            }
        }

    }
    // endregion EventInteractions

    override fun useBranding(): Boolean = false

    override fun getScreenNameForAnalytics(): String = screenId

    // region InternalFunctions
    private fun addBigScreenGlobalProperty(bigScreenProperty: String) {
        // The map holds one entry, and its value is the string "true".
        val property = HashMap<String, String>()
        property[bigScreenProperty] = "true"
        analytics.addGlobalProperties(property)
    }

    // If the privacy screen was already shown, the flow continues to the deep-link step; otherwise
    // the privacy screen is queued. A failure in the query is logged as a warning and rethrown,
    // which ends this coroutine so that neither branch runs.
    private fun afterLanguageSelected() {
        launch {
            val skip = try {
                isPrivacyScreenShownInteractor()
            } catch (e: Exception) {
                logger.log(Logger.Level.WARNING, e, TAG, "Exception logged")
                throw e
            }
            if (skip) {
                afterPrivacyAccepted()
            } else {
                navigateToPrivacyScreen()
            }
        }
    }

    private fun afterPrivacyAccepted() {
        launch {
            // Passes to the view whether the deep link has already been checked for the first
            // time.
            view.get()?.onNotifyProcessDeepLink(isDeepLinkCheckedForFirstTimeInteractor())
        }
    }

    // Turns the interactor's Navigation result into a pending screen on the semaphore. Values not
    // listed fall into the empty else and leave pendingNavigation unchanged.
    internal fun afterProjectConfirmed() {
        launch {
            runCatching {
                doActionForDeepLinkAndUserInteractor()
            }.onSuccess {
                when (it) {
                    DoActionForDeepLinkAndUserInteractor.Navigation.NAVIGATE_HOME -> {
                        navigateToHomeScreen()
                    }

                    DoActionForDeepLinkAndUserInteractor.Navigation.NAVIGATE_LOGIN -> {
                        navigateToLogin()
                    }

                    DoActionForDeepLinkAndUserInteractor.Navigation.NAVIGATE_ACCESS_CODE -> {
                        navigateToAccessCode()
                    }

                    DoActionForDeepLinkAndUserInteractor.Navigation.NAVIGATE_SURVEY -> {
                        navigateToSurvey()
                    }

                    DoActionForDeepLinkAndUserInteractor.Navigation.NAVIGATE_COPPA -> {
                        navigateToCoppa()
                    }

                    else -> {}
                }
            }.onFailure {
                // Failures are sorted the same way as in the other handlers. Each one then reaches
                // onFailureInitializing with its parsed error, so the view hears of every failure
                // here, including HarmonyException.
                when (it) {
                    is OperationNotSupportedException,
                    is QueryNotSupportedException,
                    is DataSerializationException,
                        -> {
                        logger.e(tag = TAG, message = it.stackTraceToString())
                        logger.sendIssue(TAG, it.stackTraceToString())
                    }

                    is HarmonyException -> {
                        logger.d(tag = TAG, message = it.stackTraceToString())
                    }

                    else -> {
                        logger.e(tag = TAG, message = it.stackTraceToString())
                        logger.sendIssue(TAG, it.stackTraceToString())
                    }
                }
                view.get()?.onFailureInitializing(it.parseError())
            }
        }
    }

    // The lookup runs in its own coroutine, and any failure gets only a debug log, so this caching
    // never stops the startup flow.
    private fun cacheIpLocation() {
        launch {
            try {
                getIpLocationInteractor.invoke(MainSyncOperation)
                logger.d(tag = TAG, message = "IP location cached")
            } catch (error: Exception) {
                logger.d(tag = TAG, message = "IP location failed\n" + error.stackTraceToString())
            }
        }
    }

    // Hands the mandatory version, the latest version and the current session's version code to
    // the update-dialog interactor, and shows whichever dialog its result calls for.
    internal fun checkIfUpdateDialogIsNeeded(latestVersion: Long, mandatoryVersion: Long) {
        launch {
            val appVersionInfo = getAppVersionInfoInteractor()
            val appUpdateState = shouldShowUpdateDialogInteractor.invoke(mandatoryVersion, latestVersion, appVersionInfo.currentSessionAppVersion.code)

            when (appUpdateState) {
                is AppUpdateState.MandatoryUpdate -> {
                    view.get()?.onNotifyShowAppUpdateMandatoryDialog()
                }

                is AppUpdateState.OptionalUpdate -> {
                    // Only the optional dialog receives latestVersion, the same kind of value that
                    // onEventUpdateSkipped later saves.
                    view.get()?.onNotifyShowAppUpdateOptionalDialog(latestVersion)
                }

                // With no dialog to show, location and animation start at once, in the reverse
                // order from the skip path.
                AppUpdateState.NoUpdateNeeded -> {
                    // we can start animation process on this case

                    // to run animation we have to get the userś location
                    view.get()?.onNotifyStartLocationUpdate()

                    // Start animation
                    view.get()?.onNotifyStartAnimation()
                }
            }
        }
    }

    // Non-iOS platforms show the selector only until its shown-flag is set. iOS applies the
    // default locale each time and goes straight on to the privacy step.
    private fun displayLanguageSelectorIfNeeded() {
        launch {
            // On iOS we don't display language selector
            // On other platforms we display it if not set yet
            if (platformData.type != PlatformData.Type.IOS) {
                // A failure reading the flag is logged as a warning and rethrown, so neither the
                // selector nor the next step runs.
                val skip = try {
                    isAppLanguageSelectorShownInteractor()
                } catch (e: Exception) {
                    logger.log(Logger.Level.WARNING, e, TAG, "Exception logged")
                    throw e
                }
                if (skip) {
                    afterLanguageSelected()
                } else {
                    view.get()?.onDisplayLanguageSelector()
                }
            } else {
                val defaultLocale = getDefaultLocaleInteractor()
                setAppConfiguredLocaleInteractor(defaultLocale)
                afterLanguageSelected()
            }
        }
    }

    private fun navigateToAccessCode() {
        navigatorSemaphore.pendingNavigation = NavigatorSemaphore.Screen.ACCESS_CODE
    }

    private fun navigateToCoppa() {
        navigatorSemaphore.pendingNavigation = NavigatorSemaphore.Screen.COPPA
    }

    private fun navigateToHomeScreen() {
        navigatorSemaphore.pendingNavigation = NavigatorSemaphore.Screen.HOME
    }

    private fun navigateToLogin() {
        navigatorSemaphore.pendingNavigation = NavigatorSemaphore.Screen.LOGIN
    }

    // Also sets pendingPrivacyPolicyAcceptance to true before queuing the privacy screen.
    private fun navigateToPrivacyScreen() {
        pendingPrivacyPolicyAcceptance = true
        navigatorSemaphore.pendingNavigation = NavigatorSemaphore.Screen.PRIVACY
    }

    private fun navigateToSurvey() {
        navigatorSemaphore.pendingNavigation = NavigatorSemaphore.Screen.SURVEY
    }

    // The only work done when the app was updated is a debug log naming the previous and current
    // version names.
    private fun performAppUpdateMigrations() {
        runBlocking {
            val appVersionInfo = getAppVersionInfoInteractor()
            if (appVersionInfo.isAppUpdated()) {
                logger.d(tag = TAG, message = "App updated from version " + appVersionInfo.previousSessionAppVersion.name + " to " + appVersionInfo.currentSessionAppVersion.name)
            }
        }
    }

    private fun refreshInformation() {
        launch {
            // Because of &&, the privacy query runs only when the language selector was shown,
            // and the trace starts only when both screens were already passed.
            val isLanguageSelectorShown = isAppLanguageSelectorShownInteractor()

            if (isLanguageSelectorShown && isPrivacyScreenShownInteractor()) {
                // Log splash screen loading start only if language and privacy policy are already accepted
                performanceMonitoring.startTrace(PerformanceMonitoringEvent.SPLASH_SCREEN_LOADING)
            }

            // isUserInfoRefreshed is set on success and on failure alike, so a failed refresh
            // still counts as done. The user refresh below then runs in either case.
            try {
                logger.d(tag = TAG, message = "Refreshing user info")
                // First we refresh the user info
                refreshUserInfoInteractor.invoke()
                navigatorSemaphore.isUserInfoRefreshed = true
            } catch (error: Exception) {
                navigatorSemaphore.isUserInfoRefreshed = true
                logger.e(tag = TAG, message = "Error refreshing user info\n" + error.stackTraceToString())
            }

            try {
                // Then, we refresh the user
                refreshUserInteractor.invoke()
                navigatorSemaphore.isUserRefreshed = true
            } catch (error: UnauthorizedException) {
                navigatorSemaphore.isUserRefreshed = true
                logger.e(tag = TAG, message = "Issues with authentication\n" + error.stackTraceToString())
            } catch (error: Exception) {
                navigatorSemaphore.isUserRefreshed = true
                logger.e(tag = TAG, message = "Error refreshing user\n" + error.stackTraceToString())
            }
        }
    }

    // This is suspend, so it runs inside the caller's coroutine and does not start its own.
    internal suspend fun saveDeeplinkProject(project: DeepLink.DeepLinkProject) {
        runCatching {
            putDeepLinkProjectInfoInteractor.invoke(project)
        }.onSuccess { project ->
            logger.d(tag = TAG, message = "Saved deeplink project $project")
            val event = DeepLinkClicked(
                deep_link = project.deepLink,
                deep_link_project_code = project.projectCode,
                deep_link_site_code = project.siteCode,
                book_id = project.linkedBook
            )
            analytics.sendEvent(event)

        }.onFailure {
            when (it) {
                is OperationNotSupportedException,
                is QueryNotSupportedException,
                is DataSerializationException,
                    -> {
                    logger.e(tag = TAG, message = it.stackTraceToString())
                    logger.sendIssue(TAG, it.stackTraceToString())
                }

                is HarmonyException -> {
                    logger.d(tag = TAG, message = it.stackTraceToString())
                }

                else -> {
                    logger.e(tag = TAG, message = it.stackTraceToString())
                    logger.sendIssue(TAG, it.stackTraceToString())
                }
            }

            // Every failure ends with this message after the type-specific logging.
            logger.e(tag = TAG, message = "We cannot save project deeplink")
        }
    }
    // endregion InternalFunctions

    // region Callbacks
    override fun onActionCancelProjectChange() {
        // Deletes the stored deep-link project and then resolves navigation. A failed delete is
        // rethrown, so afterProjectConfirmed is not reached.
        launch {
            try {
                deleteDeepLinkProjectInfoInteractor.invoke()
            } catch (e: Exception) {
                logger.log(Logger.Level.WARNING, e, TAG, "Exception logged")
                throw e
            }

            afterProjectConfirmed()
        }
    }

    override fun onActionConfirmProjectChange() {
        launch {
            try {
                // The stored project is copied with isProjectChangeWarningShown = true and written
                // back before the next step runs.
                getDeepLinkProjectInfoInteractor.invoke().copy(isProjectChangeWarningShown = true).run {
                    putDeepLinkProjectInfoInteractor.invoke(this)
                }
            } catch (e: Exception) {
                logger.log(Logger.Level.WARNING, e, TAG, "Exception logged")
                throw e
            }
            // This is reached only when both the read and the write above succeed.
            afterProjectConfirmed()
        }
    }

    override fun onActionLanguageSelected() {
        launch {
            try {
                // Saving the shown-flag runs in its own coroutine. If it fails, the exception ends
                // only that coroutine.
                setAppLanguageSelectorShownInteractor.invoke()
            } catch (e: Exception) {
                logger.log(Logger.Level.WARNING, e, TAG, "Exception logged")
                throw e
            }
        }
        // This is called outside the launch above, so the privacy step is not ordered after the
        // flag is saved and still runs if saving fails.
        afterLanguageSelected()
    }

    override fun onActionRetryRefreshInformation() {
        // This reruns both refreshes and sets both flags again, and it can restart the loading
        // trace if both screens were already passed.
        refreshInformation()
    }
    // endregion Callbacks

    private val screenId: String = "SplashScreen"

    internal val TAG = "SplashPresenter"
}
