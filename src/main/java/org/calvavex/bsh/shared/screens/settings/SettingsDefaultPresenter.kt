/*
 * Drives the settings screen: it works out whether the current user is a guest, loads that user's
 * current library, experience and avatar, and shows or hides the matching options on the view. It
 * also shows the app version name and, if the flavor allows, the notification settings. Control
 * runs onViewLoaded, then fetchData, then onUserTypeKnown, which starts its own coroutine, then
 * onUserObtained. Each interactor call is wrapped in runCatching, and its errors are sorted the
 * same way every time. The refreshDataOnResume flag links onActionAvatarSettingsSelected to
 * onViewRefresh.
 */
package org.calvavex.bsh.shared.screens.settings

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException

import kotlinx.coroutines.launch

import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.Logout
import org.calvavex.bsh.shared.BuildFlavor
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.appVersion.domain.interactor.IsLatestVersionInteractor
import org.calvavex.bsh.shared.features.appVersion.domain.interactor.LatestVersion
import org.calvavex.bsh.shared.features.avatar.domain.interactor.GetAvatarInteractor
import org.calvavex.bsh.shared.features.currentLibrary.domain.interactor.GetCurrentLibraryInteractor
import org.calvavex.bsh.shared.features.experience.domain.interactor.GetCurrentExperienceInteractor
import org.calvavex.bsh.shared.features.experience.domain.model.Experience
import org.calvavex.bsh.shared.features.user.domain.interactor.LogoutBSHUserInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.common.reachability.Reachability
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor
import org.calvavex.usersdk.guestUser.domain.interactor.HasGuestUserTokenInteractor
import org.calvavex.usersdk.user.domain.interactor.DeleteUserAccountInteractor
import org.calvavex.usersdk.user.domain.interactor.GetUserInteractor
import org.calvavex.usersdk.user.domain.model.User

/**
 * Every view update goes through view.get()?., so when the holder returns null the update is
 * skipped and the rest of the method still runs.
 */
internal class SettingsDefaultPresenter(
    private val view: PresenterViewHolder<SettingsPresenter.View>,
    getBrandingInteractor: GetBrandingInteractor,
    private val isGuestUserInteractor: HasGuestUserTokenInteractor,
    private val getUserInteractor: GetUserInteractor,
    private val getAvatarInteractor: GetAvatarInteractor,
    private val logoutUserInteractor: LogoutBSHUserInteractor,
    private val getCurrentExperienceInteractor: GetCurrentExperienceInteractor,
    private val getCurrentLibraryInteractor: GetCurrentLibraryInteractor,
    private val isLatestVersionInteractor: IsLatestVersionInteractor,
    private val deleteUserAccountInteractor: DeleteUserAccountInteractor,
    private val reachability: Reachability,
    private val buildFlavor: BuildFlavor,
    trackScreenViewInteractor: TrackScreenViewInteractor,
    private val analytics: Analytics,
    private val logger: Logger
) : BSHBaseDefaultPresenter<SettingsPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), SettingsPresenter {

    /**
     * Set only by onActionAvatarSettingsSelected and cleared in onViewRefresh, so returning from
     * any other screen does not reload user data.
     */
    private var refreshDataOnResume = false

    /**
     * Tag passed to every logger call in this presenter.
     */
    private val TAG = "SettingsPresenter"

    /**
     * Returned by getScreenNameForAnalytics, so this presenter always reports the same screen
     * name.
     */
    private val screenId: String = "Settings"

    /**
     * Shows progress, then branches on guest status; when the guest check fails, the user-specific
     * calls are never made.
     */
    private suspend fun fetchData() {
        view.get()?.onDisplayProgress()
        runCatching { isGuestUserInteractor.invoke() }
            .onSuccess { isGuestUser ->
                onUserTypeKnown(isGuestUser)
            }
            .onFailure { error ->
                when (error) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        // These three exception types, like any error not named in this when, are
                        // logged at error level and also sent with sendIssue.
                        logger.e(TAG, error.stackTraceToString())
                        logger.sendIssue(TAG, error.stackTraceToString())
                    }

                    is HarmonyException -> {
                        // A HarmonyException is only written at debug level and is not reported as
                        // an issue.
                        logger.d(TAG, error.stackTraceToString())
                    }

                    else -> {
                        // Handled the same as the three named types above.
                        logger.e(TAG, error.stackTraceToString())
                        logger.sendIssue(TAG, error.stackTraceToString())
                    }
                }
                // Without a known user type no avatar can be loaded, so the avatar is hidden.
                hideAllUserOptions()
            }
    }

    /**
     * Only the avatar is hidden here; all other options keep whatever state the view already has.
     */
    private fun hideAllUserOptions() {
        view.get()?.onHideAvatar()
    }

    /**
     * Steps run in order: current library first, then the guest or registered branch, and for
     * registered users the experience and then the avatar.
     */
    private suspend fun onUserObtained(user: User, isGuestUser: Boolean) {
        runCatching { getCurrentLibraryInteractor.invoke() }
            .onSuccess { currentLibrary -> view.get()?.onDisplayCurrentLibrary(currentLibrary) }
            .onFailure { error ->
                when (error) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        logger.e(TAG, error.stackTraceToString())
                        logger.sendIssue(TAG, error.stackTraceToString())
                    }

                    is HarmonyException -> {
                        logger.d(TAG, error.stackTraceToString())
                    }

                    else -> {
                        logger.e(TAG, error.stackTraceToString())
                        logger.sendIssue(TAG, error.stackTraceToString())
                    }
                }
                // A failed library lookup hides the library entry and does not stop the steps
                // after it.
                view.get()?.onHideCurrentLibrary()
            }

        // Example: a guest on a flavor with loginDisabled gets logout hidden and project code
        // shown then hidden again, plus sign-up hidden, so none of the three remain visible.
        if (isGuestUser) {
            view.get()?.onHideLogout()
            view.get()?.onDisplayInsertProjectCode()
            // This check comes after onDisplayInsertProjectCode so that it overrides that call.
            if (buildFlavor.loginDisabled) {
                view.get()?.onHideInsertProjectCode()
                view.get()?.onHideSignUp()
            } else {
                view.get()?.onDisplaySignUp()
            }
            // Guest users have no avatar to load
            return
        } else {
            // Registered users swap sign-up for logout and also get the delete-account settings.
            view.get()?.onHideSignUp()
            view.get()?.onDisplayLogout()
            view.get()?.onDisplayDeleteUserAccountSettings()

            // An AccessCode experience leaves the project-code option untouched, while Default and
            // DeepLink display it. On failure the error is only logged and the option is left as
            // it was.
            runCatching { getCurrentExperienceInteractor.invoke() }
                .onSuccess { experience ->
                    when (experience) {
                        is Experience.AccessCode -> {
                        }

                        is Experience.Default, is Experience.DeepLink -> {
                            view.get()?.onDisplayInsertProjectCode()
                        }
                    }
                }
                .onFailure { error ->
                    when (error) {
                        is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                            logger.e(TAG, error.stackTraceToString())
                            logger.sendIssue(TAG, error.stackTraceToString())
                        }

                        is HarmonyException -> {
                            logger.d(TAG, error.stackTraceToString())
                        }

                        else -> {
                            logger.e(TAG, error.stackTraceToString())
                            logger.sendIssue(TAG, error.stackTraceToString())
                        }
                    }
                }
        }

        // A user with no avatarId gets an empty string passed to the interactor.
        runCatching { getAvatarInteractor.invoke(user.avatarId ?: "") }
            .onSuccess { avatar -> view.get()?.onDisplayAvatar(avatar) }
            .onFailure { error ->
                when (error) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        logger.e(TAG, error.stackTraceToString())
                        logger.sendIssue(TAG, error.stackTraceToString())
                    }

                    is HarmonyException -> {
                        logger.d(TAG, error.stackTraceToString())
                    }

                    else -> {
                        logger.e(TAG, error.stackTraceToString())
                        logger.sendIssue(TAG, error.stackTraceToString())
                    }
                }
                // Any avatar failure hides the avatar, whatever category the error falls in.
                view.get()?.onHideAvatar()
            }
    }

    /**
     * launch returns without waiting, so fetchData, and the code after it, continue before the
     * user, library, experience and avatar calls finish. The user is read with a CacheOperation.
     */
    private fun onUserTypeKnown(isGuestUser: Boolean) {
        launch {
            runCatching { getUserInteractor.invoke(CacheOperation()) }
                .onSuccess {
                    onUserObtained(it, isGuestUser)
                }
                .onFailure { error ->
                    when (error) {
                        is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                            logger.e(TAG, error.stackTraceToString())
                            logger.sendIssue(TAG, error.stackTraceToString())
                        }

                        is HarmonyException -> {
                            logger.d(TAG, error.stackTraceToString())
                        }

                        else -> {
                            logger.e(TAG, error.stackTraceToString())
                            logger.sendIssue(TAG, error.stackTraceToString())
                        }
                    }
                    // If the user cannot be read, onUserObtained is skipped entirely and only the
                    // avatar is hidden.
                    hideAllUserOptions()
                }
        }
    }

    override fun getScreenNameForAnalytics(): String {
        return screenId
    }

    override fun onActionAddProjectAccessCode() {
        view.get()?.onNotifyNavigateToProjectSelection()
    }

    /**
     * Changing the language is refused while offline, and a dialog is shown instead of navigating.
     */
    override fun onActionAppLanguageSelected() {
        if (reachability.isReachable()) {
            view.get()?.onNotifyNavigateToAppLanguageSelector()
        } else {
            view.get()?.onDisplayOfflineChangeNotAllowedDialog()
        }
    }

    /**
     * Setting this flag makes the next onViewRefresh call fetchData again, so an avatar changed on
     * the other screen is shown.
     */
    override fun onActionAvatarSettingsSelected() {
        view.get()?.onNotifyNavigateToAvatarSettings()
        refreshDataOnResume = true
    }

    override fun onActionGoToLibrarySelector() {
        view.get()?.onNotifyNavigateToLibrarySelector()
    }

    override fun onActionGoToNotificationSettings() {
        view.get()?.onNotifyNavigateToNotificationSettings()
    }

    override fun onActionGoToPrivacyLink() {
        view.get()?.onNotifyNavigateToPrivacyPolicy()
    }

    override fun onActionGoToStore() {
        view.get()?.onNotifyNavigateToStore()
    }

    /**
     * These steps run in order in one coroutine. The Logout event and the navigation happen only
     * if logoutUserInteractor.invoke returns without throwing.
     */
    override fun onActionLogout() {
        launch {
            logoutUserInteractor.invoke()
            analytics.sendEvent(Logout())
            view.get()?.onNotifyNavigateToSignUp(true)
        }
    }

    override fun onActionSignUp() {
        view.get()?.onNotifyNavigateToSignUp()
    }

    /**
     * The base onViewLoaded runs first, and then user data, version and notification settings are
     * handled in that order within one coroutine.
     */
    override fun onViewLoaded() {
        super.onViewLoaded()
        launch {
            fetchData()
            // The flag passed to onDisplayVersionName is the opposite of the result. For example,
            // LatestVersion.No gives true and LatestVersion.Yes gives false. On failure the
            // version name is hidden.
            runCatching { isLatestVersionInteractor.invoke() }
                .onSuccess { latestVersion ->
                    when (latestVersion) {
                        is LatestVersion.No -> view.get()?.onDisplayVersionName(latestVersion.name, true)
                        is LatestVersion.Yes -> view.get()?.onDisplayVersionName(latestVersion.name, false)
                    }
                }
                .onFailure { error ->
                    when (error) {
                        is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                            logger.e(TAG, error.stackTraceToString())
                            logger.sendIssue(TAG, error.stackTraceToString())
                        }

                        is HarmonyException -> {
                            logger.d(TAG, error.stackTraceToString())
                        }

                        else -> {
                            logger.e(TAG, error.stackTraceToString())
                            logger.sendIssue(TAG, error.stackTraceToString())
                        }
                    }
                    view.get()?.onHideVersionName()
                }
            // When the flavor disables notification settings, nothing is called, so the view keeps
            // its own default for that option.
            if (!buildFlavor.notificationSettingsDisabled) {
                view.get()?.onDisplayNotificationSettings()
            }
        }
    }

    /**
     * The flag is cleared as soon as fetchData returns. Because the user loading runs in a
     * separately launched coroutine, the flag can already be false while that loading is still in
     * progress.
     */
    override fun onViewRefresh() {
        launch {
            if (refreshDataOnResume) {
                fetchData()
                refreshDataOnResume = false
            }
        }
    }
}
