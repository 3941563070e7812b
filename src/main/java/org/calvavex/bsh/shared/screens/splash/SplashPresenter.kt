/*
 * Defines the splash screen contract. The presenter takes view events and user actions, such as
 * language selection, project change confirmation, retry, skipped updates and finished deep-link
 * processing. The View exposes the navigation targets, dialogs and start signals that the
 * presenter triggers.
 */
package org.calvavex.bsh.shared.screens.splash

import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface SplashPresenter : BSHBasePresenter<SplashPresenter.View> {

    fun onViewRefresh()

    fun onEventTrackIsChromebook()

    fun onEventAnalyticsTrackIsAndroidTV()

    fun onActionLanguageSelected()

    /**
     * A null link means there was no deep link, or handling it failed; the flow still moves on.
     */
    fun onEventDeepLinkProcessed(innerLink: String?)

    fun onEventAnimationFinished()

    fun onActionConfirmProjectChange()

    fun onActionCancelProjectChange()

    fun onActionRetryRefreshInformation()

    fun onEventUpdateSkipped(lastRemoteVersion: Long)

    interface View : BSHBaseView {

        fun onDisplayLanguageSelector()

        fun onNotifyNavigateToLogin()

        fun onNotifyNavigateToSurvey()

        fun onNotifyNavigateToHomeScreen()

        fun onNotifyNavigateToCoppa()

        // Deep-link processing shows this when shouldNotifyUserOfProjectChangeInteractor returns
        // true.
        fun onDisplayProjectChangeDialog()

        // Receives the parsed message when fetching project user info for a deep link fails.
        fun onFailureInitializing(message: StringDesc)

        fun onDisplayIOSPasteDeepLinkDialogIfNeeded() : Boolean

        fun onNotifyProcessDeepLink(processed: Boolean)

        fun onNotifyNavigateToPrivacyScreen()

        fun onNotifyNavigateToAccessCode()

        // UpdateCheckCallback calls this just before onNotifyStartAnimation when version data is
        // missing.
        fun onNotifyStartLocationUpdate()

        fun onNotifyShowAppUpdateOptionalDialog(lastRemoteVersionCode: Long)

        fun onNotifyShowAppUpdateMandatoryDialog()

        fun onNotifyStartAnimation()

    }

}
