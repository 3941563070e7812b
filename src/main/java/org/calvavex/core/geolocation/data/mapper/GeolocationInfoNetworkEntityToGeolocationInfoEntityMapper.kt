/*
 * Turns a geocoding network response into a geolocation entity, or throws DataNotFoundException
 * when the response has no usable result. Only the first entry of results is read: its geometry
 * gives the coordinates and its address components are sorted into fields by their first type.
 * Components whose first type matches no case are skipped, and for each single-valued field a
 * later match overwrites an earlier one.
 */
package org.calvavex.core.geolocation.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import com.melreria.kotlin.error.DataNotFoundException
import org.calvavex.core.geolocation.data.entity.GeolocationInfoEntity
import org.calvavex.core.geolocation.data.entity.GeolocationNetworkInfoEntity

class GeolocationInfoNetworkEntityToGeolocationInfoEntityMapper : Mapper<GeolocationNetworkInfoEntity, GeolocationInfoEntity> {
    override fun map(from: GeolocationNetworkInfoEntity): GeolocationInfoEntity {
        val status = from.status

        val results = from.results

        // The status must equal OK, which already excludes ZERO_RESULTS; any other status, or an
        // empty result list, falls through to the exception.
        if (status == "OK" && status != "ZERO_RESULTS" && results.isNotEmpty()) {
            val firstMostRecentResult = results[0]
            val geometry = firstMostRecentResult.geometry
            val addressComponents = firstMostRecentResult.addressComponents

            val latitude = geometry.location.lat
            val longitude = geometry.location.lng
            val formattedAddress = firstMostRecentResult.formattedAddress

            // Get location details
            var countryCode: String? = null
            var locality: String? = null // city
            var route: String? = null
            var streetNumber: String? = null
            var country: String? = null
            var postalCode: String? = null
            val administrativeAreas: MutableList<String> = mutableListOf()

            // Get information based on the type attr
            for (addressComponent in addressComponents) {
                // Only the first listed type is checked, so a component typed [political,
                // locality] is not read as the city.
                val type = addressComponent.types[0]
                val longName = addressComponent.longName
                val shortName = addressComponent.shortName

                when {
                    type == "locality" -> locality = longName

                    // Any type containing administrative_area_level matches, so every level is
                    // collected, in the order the response lists them.
                    type.contains("administrative_area_level") -> administrativeAreas.add(longName)

                    type == "street_number" -> streetNumber = longName

                    type == "postal_code" -> postalCode = longName

                    // The country component fills two fields: its long name becomes country and
                    // its short name becomes countryCode.
                    type == "country" -> {
                        country = longName
                        countryCode = shortName
                    }

                    type == "route" -> route = longName
                }
            }


            return GeolocationInfoEntity(
                latitude = latitude,
                longitude = longitude,
                countryCode = countryCode,
                locality = locality,
                postalCode = postalCode,
                administrativeAreas = administrativeAreas,
                street = route,
                streetNumber = streetNumber,
                country = country,
                formattedAddress = formattedAddress
            )
        } else {
            throw DataNotFoundException()
        }
    }
}
