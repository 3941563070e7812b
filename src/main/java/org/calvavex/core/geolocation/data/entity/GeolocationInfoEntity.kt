/*
 * Holds a serializable geolocation record of coordinates and address parts, tagged with a
 * timestamp, so a timestamp validator can judge its age from lastUpdatedAt and expireIn.
 */
package org.calvavex.core.geolocation.data.entity

import com.melreria.kotlin.data.validator.vastra.strategies.timestamp.TimestampValidationEntity
import kotlinx.datetime.Clock
import kotlinx.serialization.Serializable
import org.calvavex.core.common.network.CacheExpireTime

/**
 * If lastUpdatedAt is not passed, or is absent when decoding, it takes the current epoch
 * milliseconds at creation time.
 */
@Serializable
data class GeolocationInfoEntity(
    val latitude: Double,
    val longitude: Double,
    val countryCode: String? = null,
    val locality: String? = null,
    val postalCode: String? = null,
    val administrativeAreas: List<String>,
    private val street: String? = null,
    private val streetNumber: String? = null,
    private val country: String? = null,
    private val formattedAddress: String? = null,
    override val lastUpdatedAt: Long = Clock.System.now().toEpochMilliseconds(),
) : TimestampValidationEntity {

    /**
     * @see TimestampValidationEntity.expireIn
     */
    override val expireIn: Long = CacheExpireTime.DEFAULT_SECONDS
}
