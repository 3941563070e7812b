/*
 * Reports a screen view to the analytics sink and sets the current screen on the Firebase client.
 * Nothing is sent until the privacy screen has been shown. Country and language are looked up on
 * every call and attached to the InScreen event. Any failure inside the block is swallowed, so
 * callers never see an exception from tracking.
 */
package org.calvavex.bsh.shared.features.analytics.domain.interactor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.IFirebaseAnalytics
import org.calvavex.analytics.generated.models.InScreen
import org.calvavex.bsh.shared.features.appState.domain.interactor.IsPrivacyScreenShownInteractor
import org.calvavex.bsh.shared.features.external.user.domain.GetSelectedLanguageForAnalyticsInteractor
import org.calvavex.core.countryDetection.domain.interactor.GetCountryCodeInteractor

class TrackScreenViewInteractor constructor(
    private val coroutineContext: CoroutineContext,
    private val analytics: Analytics,
    private val firebaseAnalytics: IFirebaseAnalytics,
    private val getCountryCodeInteractor: GetCountryCodeInteractor,
    private val getSelectedLanguageForAnalyticsInteractor: GetSelectedLanguageForAnalyticsInteractor,
    private val isPrivacyScreenShownInteractor: IsPrivacyScreenShownInteractor,
) {
    suspend operator fun invoke(screenName: String) {
        withContext(coroutineContext) {
            // The result is discarded, so failures from the lookups, from sending, or from setting
            // the screen are silently dropped.
            runCatching {
                // Leaves the whole withContext block without looking up country or language,
                // sending an event, or setting the current screen.
                if (!isPrivacyScreenShownInteractor()) return@withContext
                val countryCode = getCountryCodeInteractor()
                val language = getSelectedLanguageForAnalyticsInteractor()
                val screen = InScreen(
                    screen_name = screenName,
                    country = countryCode,
                    ui_language = language
                )
                // Sent before the Firebase screen is set. If sending throws, setCurrentScreen is
                // skipped.
                analytics.sendEvent(screen)
                firebaseAnalytics.setCurrentScreen(screenName)
            }
        }
    }
}
