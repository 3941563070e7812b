/*
 * Drives the country selector screen: when the view loads it reads the stored country detection
 * configuration and shows the forced country code, or null for location-based detection. When the
 * user picks a value, it validates the value, turns it into a Location or Forced configuration and
 * saves it. A successful save asks the view to close the screen. Read and save failures are logged
 * by error type and shown to the view as a generic message built by parseError. The logger,
 * branding and screen-tracking dependencies are also handed to the base presenter.
 */
package org.calvavex.bsh.shared.screens.countrySelector

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.common.presenter.PresenterViewHolder
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException
import kotlinx.coroutines.launch
import org.calvavex.bsh.shared.commons.parseError
import org.calvavex.bsh.shared.features.analytics.domain.interactor.TrackScreenViewInteractor
import org.calvavex.bsh.shared.screens.base.BSHBaseDefaultPresenter
import org.calvavex.core.countryDetection.domain.interactor.GetCountryDetectionConfigurationInteractor
import org.calvavex.core.countryDetection.domain.interactor.UpdateCountryDetectionConfigurationInteractor
import org.calvavex.core.countryDetection.domain.model.CountryDetectionConfiguration
import org.calvavex.librissdk.experience.domain.interactor.GetBrandingInteractor

class CountrySelectorDefaultPresenter(
    private val view: PresenterViewHolder<CountrySelectorPresenter.View>,
    getBrandingInteractor: GetBrandingInteractor,
    private val getCountryDetectionConfigurationInteractor: GetCountryDetectionConfigurationInteractor,
    private val saveCountryDetectionConfigurationInteractor: UpdateCountryDetectionConfigurationInteractor,
    private val logger: Logger,
    trackScreenViewInteractor: TrackScreenViewInteractor,
) : BSHBaseDefaultPresenter<CountrySelectorPresenter.View>(
    view,
    logger,
    getBrandingInteractor,
    trackScreenViewInteractor
), CountrySelectorPresenter {

    /**
     * Tag passed to every logger call in this presenter.
     */
    private val TAG: String = "CountrySelectorPresenter"
    /**
     * Screen name handed to analytics through getScreenNameForAnalytics.
     */
    private val screenId: String = "CountrySelector"

    override fun getScreenNameForAnalytics(): String = screenId

    override fun onViewLoaded() {
        super.onViewLoaded()

        // The read is a suspending call, so it runs inside a coroutine started from the
        // presenter's own scope.
        launch {
            runCatching {
                getCountryDetectionConfigurationInteractor()
            }.onSuccess { configuration ->
                val countryCode = when (configuration) {
                    is CountryDetectionConfiguration.Location -> null
                    is CountryDetectionConfiguration.Forced -> configuration.country
                }
                // Location maps to null, so the view shows no forced country; a Forced
                // configuration with country "ES" passes "ES" through.
                view.get()?.onDisplayCountryCode(countryCode = countryCode)
            }.onFailure { error ->
                // Expected data-layer errors are logged at debug level, everything else is reported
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
                // Whichever branch logged the error, the view then gets a generic message; if the
                // holder returns no view, the callback is skipped.
                view.get()?.onFailureGeneric(message = error.parseError())
            }
        }
    }

    override fun onEventCountryUpdated(countryCode: String?) {
        // This check runs before any coroutine starts, so a bad code fails at once: "ESP" is
        // rejected here, while null, "" and "  " pass and later mean location detection.
        val isError = countryCode.isInvalidCountryCode()

        if (isError) {
            view.get()?.onFailedForceCountry()
            return
        }

        launch {
            val configuration = when {
                countryCode.isNullOrBlank() -> {
                    CountryDetectionConfiguration.Location
                }
                else -> {
                    createForcedCountryConfiguration(country = countryCode)
                }
            }

            // The configuration is null only when building Forced threw IllegalArgumentException,
            // so the user gets the same failure callback as for a wrong length.
            if (configuration != null) {
                setSaveCountryDetectionConfiguration(configuration)
            } else {
                view.get()?.onFailedForceCountry()
            }
        }
    }

    /**
     * Turns an IllegalArgumentException from the Forced constructor into null so it does not
     * escape the coroutine; any other exception still propagates.
     */
    internal fun createForcedCountryConfiguration(country: String): CountryDetectionConfiguration? {
        return try {
            CountryDetectionConfiguration.Forced(country = country)
        } catch (_: IllegalArgumentException) {
            null
        }
    }

    /**
     * True only for a non-blank string whose raw length is not 2, so "us" passes and "USA" fails,
     * and surrounding spaces count toward the length (" US" fails).
     */
    private fun String?.isInvalidCountryCode(): Boolean {
        return this != null && !isBlank() && length != 2
    }

    /**
     * Saves the configuration; on success the view is told to close the screen, and on failure the
     * error is logged by type and shown as a generic message, as on the read path in onViewLoaded.
     */
    internal suspend fun setSaveCountryDetectionConfiguration(configuration: CountryDetectionConfiguration) {
        runCatching {
            saveCountryDetectionConfigurationInteractor(countryDetectionConfiguration = configuration)
        }.onSuccess {
            view.get()?.onNotifyCloseScreen()
        }.onFailure { error ->
            // Expected data-layer errors are logged at debug level, everything else is reported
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
            view.get()?.onFailureGeneric(message = error.parseError())
        }
    }
}
