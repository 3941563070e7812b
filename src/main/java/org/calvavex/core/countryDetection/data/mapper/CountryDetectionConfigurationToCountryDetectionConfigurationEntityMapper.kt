/*
 * Converts the domain configuration into its storable entity. Location stores a null
 * forcedCountry, which the reverse mapper reads back as Location.
 */
package org.calvavex.core.countryDetection.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.core.countryDetection.data.model.CountryDetectionConfigurationEntity
import org.calvavex.core.countryDetection.domain.model.CountryDetectionConfiguration

class CountryDetectionConfigurationToCountryDetectionConfigurationEntityMapper : Mapper<CountryDetectionConfiguration, CountryDetectionConfigurationEntity> {

    override fun map(from: CountryDetectionConfiguration): CountryDetectionConfigurationEntity {
        // This when is an expression with no else branch, so any new subtype of
        // CountryDetectionConfiguration needs its own branch here.
        return when (from) {
            CountryDetectionConfiguration.Location -> CountryDetectionConfigurationEntity(null)
            is CountryDetectionConfiguration.Forced -> CountryDetectionConfigurationEntity(from.country)
        }
    }
}
