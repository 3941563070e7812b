/*
 * Builds a GET request to the /json path whose latlng parameter joins latitude and longitude with
 * a comma, with a language defaulting to en and the API key.
 */
package org.calvavex.core.geolocation.data.query

import com.melreria.kotlin.data.datasource.network.NetworkQuery

data class GeolocationQuery(private val lat: String, private val lng: String, private val apiKey: String, private val langCode: String = "en") : NetworkQuery(
    method = Method.Get,
    path = "/json",
    urlParams = listOf(
        "latlng" to "$lat,$lng",
        "language" to langCode,
        "key" to apiKey
    )
)
