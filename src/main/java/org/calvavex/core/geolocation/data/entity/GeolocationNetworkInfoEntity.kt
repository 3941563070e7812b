/*
 * Decoding target for Google Geocoding JSON. Fields without defaults must be present, or decoding
 * fails.
 */
package org.calvavex.core.geolocation.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A Google Geocoding answer, with only the fields the app reads.
 */
@Serializable
data class GeolocationNetworkInfoEntity(
    val status: String,
    val results: List<Result> = emptyList(),
) {
    /**
     * One geocoding match. geometry is required, while address parts and the formatted address may
     * be absent.
     */
    @Serializable
    data class Result(
        val geometry: Geometry,
        @SerialName("address_components") val addressComponents: List<AddressComponent> = emptyList(),
        @SerialName("formatted_address") val formattedAddress: String? = null,
    )

    /**
     * Wraps the point the match resolves to.
     */
    @Serializable
    data class Geometry(val location: Location)

    /**
     * Latitude and longitude in degrees.
     */
    @Serializable
    data class Location(val lat: Double, val lng: Double)

    /**
     * One address part, tagged with types such as its kind, in long and short spellings.
     */
    @Serializable
    data class AddressComponent(
        val types: List<String>,
        @SerialName("long_name") val longName: String,
        @SerialName("short_name") val shortName: String,
    )
}
