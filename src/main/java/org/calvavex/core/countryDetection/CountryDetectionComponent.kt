/*
 * Declares what country detection offers to callers: a country-code interactor, reading and
 * updating the stored detection configuration, and platform lookups for the IP address, network
 * country and SIM country. Callers get interactors that are already wired and depend only on this
 * interface.
 */
package org.calvavex.core.countryDetection

import org.calvavex.core.countryDetection.domain.interactor.GetCountryCodeInteractor
import org.calvavex.core.countryDetection.domain.interactor.GetCountryDetectionConfigurationInteractor
import org.calvavex.core.countryDetection.domain.interactor.GetPlatformIpAddress
import org.calvavex.core.countryDetection.domain.interactor.GetPlatformNetworkCountryCode
import org.calvavex.core.countryDetection.domain.interactor.GetPlatformSimCountryCode
import org.calvavex.core.countryDetection.domain.interactor.UpdateCountryDetectionConfigurationInteractor

interface CountryDetectionComponent {

    /**
     * This is exposed as a property, but an implementation may build a new instance on each read.
     */
    val countryCodeInteractor: GetCountryCodeInteractor
    fun getCountryDetectionConfigurationInteractor(): GetCountryDetectionConfigurationInteractor
    fun getPlatformIpAddress(): GetPlatformIpAddress
    fun getPlatformNetworkCountryCode(): GetPlatformNetworkCountryCode
    fun getPlatformSimCountryCode(): GetPlatformSimCountryCode
    fun updateCountryDetectionConfigurationInteractor(): UpdateCountryDetectionConfigurationInteractor
}
