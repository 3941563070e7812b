/*
 * Obtains a country code from the platform by trying the SIM, network and locale sources in that
 * order, logging each attempt at debug level. An exception from a source is treated like a null
 * result. When every source gives null, it throws DataNotFoundException.
 */
package org.calvavex.core.countryDetection.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.error.DataNotFoundException

// This interactor is a facade that tries to get the country code from the platform
// in different ways and returns the first one that succeeds.
class GetPlatformCountryCodeInteractor(
    private val logger: Logger,
    private val getPlatformSimCountryCode: GetPlatformSimCountryCode,
    private val getPlatformNetworkCountryCode: GetPlatformNetworkCountryCode,
    private val getPlatformLocaleCountryCode: GetPlatformLocaleCountryCode,
) {

    private val tag = "GetPlatformCountryCodeInteractor"

    @Throws(DataNotFoundException::class)
    operator fun invoke(): String {
        var countryCode: String? = try {
            logger.d(tag, "Trying to get the country code from the SIM card")
            getPlatformSimCountryCode()
        } catch (e: Exception) {
            null
        }

        // Only null moves on to the next source, so an empty string from an earlier source is
        // returned unchanged.
        if (countryCode == null) {
            countryCode = try {
                logger.d(tag, "Trying to get the country code from the network")
                getPlatformNetworkCountryCode()
            } catch (e: Exception) {
                null
            }
        }

        if (countryCode == null) {
            countryCode = try {
                logger.d(tag, "Trying to get the country code from the locale")
                getPlatformLocaleCountryCode()
            } catch (e: Exception) {
                null
            }
        }

        // The success log runs only when a code was found, because the throw leaves before also.
        return (countryCode ?: throw DataNotFoundException()).also {
            logger.d(tag, "Country code found: $it")
        }
    }
}
