/*
 * Converts a stored geolocation entity into the domain model, copying coordinates, postal code and
 * administrative areas and renaming locality to city.
 */
package org.calvavex.core.geolocation.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.core.geolocation.data.entity.GeolocationInfoEntity
import org.calvavex.core.geolocation.domain.model.GeolocationInfo

class GeolocationInfoEntityToGeolocationInfoMapper : Mapper<GeolocationInfoEntity, GeolocationInfo> {
    override fun map(from: GeolocationInfoEntity) = GeolocationInfo(
        latitude = from.latitude,
        longitude = from.longitude,
        countryCode = from.countryCode?.takeIf { it.isNotEmpty() },
        city = from.locality,
        postalCode = from.postalCode,
        administrativeAreas = from.administrativeAreas
    )
}
