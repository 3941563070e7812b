/*
 * Holds a resolved location: coordinates, optional country, city and postal code, plus
 * administrative area names.
 */
package org.calvavex.core.geolocation.domain.model

data class GeolocationInfo(
        val latitude: Double,
        val longitude: Double,
        val countryCode: String?,
        val city: String?,
        val postalCode: String?,
        val administrativeAreas: List<String>,
)
