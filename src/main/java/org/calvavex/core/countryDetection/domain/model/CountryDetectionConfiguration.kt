/*
 * Models two choices: detect the country by location, or force a given country string.
 */
package org.calvavex.core.countryDetection.domain.model

sealed class CountryDetectionConfiguration {

    object Location : CountryDetectionConfiguration()

    class Forced(val country: String) : CountryDetectionConfiguration()

}
