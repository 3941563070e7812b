/*
 * Converts a domain geolocation back into an entity for storage, renaming city to locality;
 * street, street number, country and formatted address are not set here.
 */
package org.calvavex.core.geolocation.data.mapper

import com.melreria.kotlin.data.mapper.Mapper
import org.calvavex.core.geolocation.data.entity.GeolocationInfoEntity
import org.calvavex.core.geolocation.domain.model.GeolocationInfo

class GeolocationInfoToGeolocationInfoEntityMapper : Mapper<GeolocationInfo, GeolocationInfoEntity> {
    override fun map(from: GeolocationInfo) = GeolocationInfoEntity(
        latitude = from.latitude,
        longitude = from.longitude,
        countryCode = from.countryCode,
        locality = from.city,
        postalCode = from.postalCode,
        administrativeAreas = from.administrativeAreas
    )
}
