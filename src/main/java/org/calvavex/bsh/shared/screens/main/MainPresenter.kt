/*
 * Declares the main screen's contract. The presenter takes notification-status tracking, a retry
 * of the user info refresh, and the user's answers to project deep-link errors. Its view receives
 * progress, failure, content, navigation and project dialog callbacks.
 */
package org.calvavex.bsh.shared.screens.main

import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.bsh.shared.features.deepLink.domain.model.DeepLinkNavigation
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface MainPresenter : BSHBasePresenter<MainPresenter.View> {

    fun onEventTrackNotificationsStatus(isEnabled: Boolean)

    fun onActionRetryRefreshUserInfo()

    fun onErrorProjectNotFoundDismissed()

    fun onActionIgnoreProjectDeepLink()

    fun onActionProcessProjectDeepLinkRetry()

    interface View : BSHBaseView {

        fun onDisplayProgress()

        fun onFailureLoading(message: StringDesc)

        fun onDisplayElements()

        fun onNavigateToCoppaForm()

        fun onNotifyNavigatePendingNavigation(deepLinkNavigation: DeepLinkNavigation)

        fun onRefreshUserExperience()

        fun onDisplayProjectErrorDialog(message: StringDesc)

        // Receives a raw project code rather than a StringDesc message like the other project
        // dialog.
        fun onDisplayNotProcessedProjectDeeplinkDialog(projectCode: String)
    }
}
