/*
 * Shape of an IP location record, encoded as JSON on the network and as CBOR in the cache; private
 * fields are still serialized.
 */
package org.calvavex.core.ipLocation.data.entity

import kotlinx.serialization.Serializable

@Serializable
public class IpLocationEntity(
    private val country: String,
    public val countryCode: String,
    private val region: String,
    public val regionName: String,
    public val city: String,
    public val zip: String,
    public val lat: Double,
    public val lon: Double,
    private val timezone: String,
)
