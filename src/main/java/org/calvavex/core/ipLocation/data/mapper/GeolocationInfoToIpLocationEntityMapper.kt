package org.calvavex.core.ipLocation.data.mapper

import com.melreria.kotlin.data.mapper.Mapper

import org.calvavex.core.geolocation.domain.model.GeolocationInfo
import org.calvavex.core.ipLocation.data.entity.IpLocationEntity

class GeolocationInfoToIpLocationEntityMapper : Mapper<GeolocationInfo, IpLocationEntity> {

    override fun map(from: GeolocationInfo): IpLocationEntity {
        // GeolocationInfo has no country name, region or timezone, so those stay empty; null text becomes
        // empty strings and only the first administrative area is kept.
        return IpLocationEntity(
            region = "",
            countryCode = from.countryCode.orEmpty(),
            country = "",
            regionName = from.administrativeAreas.firstOrNull().orEmpty(),
            city = from.city.orEmpty(),
            zip = from.postalCode.orEmpty(),
            lat = from.latitude,
            lon = from.longitude,
            timezone = ""
        )
    }
}
