/*
 * Presents the privacy screen. Once location permission is granted, it marks the privacy screen as
 * shown and sends a privacy-and-terms-accepted analytics event carrying the country code and
 * selected language. It then tells the view to start location updates and finish. Branding,
 * logging and screen-view tracking are handed to the base presenter along with the view holder.
 * The other two events only forward to the view.
 */
package org.calvavex.bsh.shared.screens.privacy

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder

import kotlinx.coroutines.launch

import org.calvavex.analytics.Analytics
import org.calvavex.analytics.generated.models.PrivacyAndTermsAccepted
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.features.appState.domain.interactor.SetPrivacyScreenShownInteractor
import org.calvavex.bsh.shared.features.external.user.domain.GetSelectedLanguageForAnalyticsInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.core.countryDetection.domain.interactor.GetCountryCodeInteractor
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor

class PrivacyDefaultPresenter(
    private val view: PresenterViewHolder<PrivacyPresenter.View>,
    getBrandingInteractor: GetBrandingInteractor,
    logger: Logger,
    private val setPrivacyScreenShownInteractor: SetPrivacyScreenShownInteractor,
    trackScreenViewInteractor: TrackScreenViewInteractor,
    private val analytics: Analytics,
    private val getCountryCodeInteractor: GetCountryCodeInteractor,
    private val getSelectedLanguageForAnalyticsInteractor: GetSelectedLanguageForAnalyticsInteractor
) : BSHBaseDefaultPresenter<PrivacyPresenter.View>(view, logger, getBrandingInteractor, trackScreenViewInteractor), PrivacyPresenter {

    @Suppress("PrivatePropertyName")
    private val TAG: String = "PrivacyPresenter"

    /**
     * Reported as the screen name for analytics.
     */
    private val screenId: String = "PrivacyScreen"

    override fun getScreenNameForAnalytics() = screenId

    override fun onEventLocationPermissionGranted() {
        // The steps run in order inside one coroutine launched on this presenter's scope, so the
        // view is only notified after the event has been sent.
        launch {
            setPrivacyScreenShownInteractor()
            val countryCode = getCountryCodeInteractor()
            val language = getSelectedLanguageForAnalyticsInteractor()
            val event = PrivacyAndTermsAccepted(countryCode, language)
            analytics.sendEvent(event)
            // get() is read once per call, so if the view is gone either callback is skipped
            // rather than throwing.
            view.get()?.onNotifyStartLocationUpdate()
            view.get()?.onNotifyFinish()
        }
    }

    override fun onEventMissingLocationPermission() {
        view.get()?.onDisplayLocationPermissionDialog()
    }

    override fun onEventNotificationSettings() {
        view.get()?.onDisplayNotificationsSettings()
    }
}
