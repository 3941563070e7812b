/*
 * Turns a stored IpLocationEntity back into GeolocationInfo by copying coordinates, city and
 * postal code, and by turning empty country code and region name into "missing" values.
 */
package org.calvavex.core.ipLocation.data.mapper

import com.melreria.kotlin.data.mapper.Mapper

import org.calvavex.core.geolocation.domain.model.GeolocationInfo
import org.calvavex.core.ipLocation.data.entity.IpLocationEntity

class IpLocationEntityToGeolocationInfoMapper : Mapper<IpLocationEntity, GeolocationInfo> {

    override fun map(from: IpLocationEntity): GeolocationInfo {
        val latitude = from.lat
        val longitude = from.lon
        // An empty country code becomes null rather than an empty string.
        val countryCode = if (from.countryCode.isEmpty()) null else from.countryCode
        val city = from.city
        val postalCode = from.zip
        // An empty regionName gives an empty list, not a list holding one empty string. City and
        // zip stay as given, even when empty.
        val administrativeAreas = mutableListOf<String>().apply {
            if (from.regionName.isNotEmpty()) {
                add(from.regionName)
            }
        }

        return GeolocationInfo(
            latitude = latitude,
            longitude = longitude,
            countryCode = countryCode,
            city = city,
            postalCode = postalCode,
            administrativeAreas = administrativeAreas
        )
    }
}
