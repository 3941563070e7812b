/*
 * Declares the privacy screen contract: the presenter takes user events about location permission
 * and notification settings, and the view shows the dialogs, starts location updates and closes
 * when told.
 */
package org.calvavex.bsh.shared.screens.privacy

import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

interface PrivacyPresenter : BSHBasePresenter<PrivacyPresenter.View> {
    fun onEventLocationPermissionGranted()
    fun onEventMissingLocationPermission()
    fun onEventNotificationSettings()

    interface View : BSHBaseView {
        fun onDisplayLocationPermissionDialog()
        fun onDisplayNotificationsSettings()
        fun onNotifyStartLocationUpdate()
        fun onNotifyFinish()
    }
}
