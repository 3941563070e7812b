/*
 * Declares the contract for the main settings screen. The presenter drives the view through paired
 * display and hide calls for each section: sign-up, avatar, current library, logout, project code
 * and version name. It also sends one-way dialog and navigation requests. The view, in turn,
 * reports refreshes and user actions through the onAction methods. Each onAction call is expected
 * to lead to one of the view's onNotifyNavigate or display calls.
 */
package org.calvavex.bsh.shared.screens.settings

import org.calvavex.bsh.shared.features.avatar.domain.model.Avatar
import org.calvavex.bsh.shared.features.currentLibrary.domain.model.CurrentLibrary
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface SettingsPresenter : BSHBasePresenter<SettingsPresenter.View> {

    interface View : BSHBaseView {
        fun onHideSignUp()
        fun onDisplaySignUp()

        fun onDisplayProgress()

        fun onDisplayAvatar(avatar: Avatar)
        fun onHideAvatar()

        fun onDisplayCurrentLibrary(currentLibrary: CurrentLibrary)
        fun onHideCurrentLibrary()

        fun onHideLogout()
        fun onDisplayLogout()

        fun onDisplayInsertProjectCode()
        fun onHideInsertProjectCode()

        /**
         * Shows the version name together with a flag saying whether an update is available.
         */
        fun onDisplayVersionName(versionName: String, isUpdateAvailable: Boolean)
        fun onHideVersionName()

        fun onDisplayNotificationSettings()
        fun onDisplayDeleteUserAccountSettings()
        fun onDisplayOfflineChangeNotAllowedDialog()

        /**
         * fromEreader defaults to false, so callers that do not come from the reader can leave it
         * out.
         */
        fun onNotifyNavigateToSignUp(fromEreader: Boolean = false)
        fun onNotifyNavigateToAvatarSettings()
        fun onNotifyNavigateToLibrarySelector()
        fun onNotifyNavigateToNotificationSettings()
        fun onNotifyNavigateToPrivacyPolicy()
        fun onNotifyNavigateToProjectSelection()
        fun onNotifyNavigateToAppLanguageSelector()
        fun onNotifyNavigateToStore()
    }

    /**
     * Refresh request from the view, separate from the initial load declared on the base
     * presenter.
     */
    fun onViewRefresh()
    fun onActionSignUp()
    fun onActionAvatarSettingsSelected()
    fun onActionGoToLibrarySelector()
    fun onActionGoToPrivacyLink()
    fun onActionGoToStore()
    fun onActionLogout()
    fun onActionGoToNotificationSettings()
    fun onActionAddProjectAccessCode()
    fun onActionAppLanguageSelected()
}
