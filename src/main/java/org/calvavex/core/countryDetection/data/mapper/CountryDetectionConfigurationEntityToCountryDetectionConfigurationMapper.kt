/*
 * Reads a stored configuration entity back into the domain type. A non-null forcedCountry becomes
 * Forced carrying that value. A null forcedCountry becomes Location, which means the country is
 * not forced.
 */
package org.calvavex.core.countryDetection.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.core.countryDetection.data.model.CountryDetectionConfigurationEntity
import org.calvavex.core.countryDetection.domain.model.CountryDetectionConfiguration

class CountryDetectionConfigurationEntityToCountryDetectionConfigurationMapper : Mapper<CountryDetectionConfigurationEntity, CountryDetectionConfiguration> {

    override fun map(from: CountryDetectionConfigurationEntity): CountryDetectionConfiguration {
        return from.forcedCountry?.let { forcedCountry ->
            CountryDetectionConfiguration.Forced(forcedCountry)
        } ?: CountryDetectionConfiguration.Location
    }
}
