package org.calvavex.core.geolocation.data.query

import com.melreria.kotlin.data.query.KeyQuery

/**
 * Fixed key that both interactors use to read and write the cached geolocation.
 */
object GeolocationCacheQuery : KeyQuery(
    key = "GeolocationInfo"
)
