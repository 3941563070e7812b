/*
 * Resolves an uppercase country code by trying several sources in a fixed priority order and
 * returning the first usable one. A forced configuration wins outright. Otherwise the
 * latitude/longitude location is tried, then the IP location read through a cache operation, then
 * the platform codes. An exception from any source is swallowed so the next source is tried. If
 * the platform lookup also throws, the result is "US".
 */
package org.calvavex.core.countryDetection.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

import org.calvavex.core.countryDetection.domain.model.CountryDetectionConfiguration
import org.calvavex.core.geolocation.domain.interactor.GetLatLongLocationInteractor
import org.calvavex.core.ipLocation.domain.interactor.GetIpLocationInteractor

class GetCountryCodeInteractor(
    private val coroutineContext: CoroutineContext,
    private val getCountryDetectionConfiguration: GetCountryDetectionConfigurationInteractor,
    private val getLatLongLocationInteractor: GetLatLongLocationInteractor,
    private val getIpLocationInteractor: GetIpLocationInteractor,
    private val getPlatformCountryCodeInteractor: GetPlatformCountryCodeInteractor,
) {
    suspend operator fun invoke(): String = withContext(coroutineContext) {
        val countryDetectionConfiguration = getCountryDetectionConfiguration()
        // A forced country is uppercased and returned without consulting any location source.
        if (countryDetectionConfiguration is CountryDetectionConfiguration.Forced) return@withContext countryDetectionConfiguration.country.uppercase()

        try {
            val locationLatLong = getLatLongLocationInteractor()
            // A null or blank code counts as a miss and falls through to the IP lookup.
            if (!locationLatLong.countryCode.isNullOrBlank()) return@withContext locationLatLong.countryCode.uppercase()
        } catch (e: Exception) {
        }

        try {
            val locationIP = getIpLocationInteractor(CacheOperation())
            if (!locationIP.countryCode.isNullOrBlank()) return@withContext locationIP.countryCode.uppercase()
        } catch (e: Exception) {
        }

        try {
            return@withContext getPlatformCountryCodeInteractor().uppercase()
        } catch (e: Exception) {
            "US" // fallback to US
        }
    }
}
