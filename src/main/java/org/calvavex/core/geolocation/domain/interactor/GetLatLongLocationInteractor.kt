/*
 * Reads the stored geolocation by asking the injected get interactor for the fixed cache key with
 * a cache operation; nothing is caught, so its failures reach the caller.
 */
package org.calvavex.core.geolocation.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.GetInteractor
import org.calvavex.core.geolocation.data.query.GeolocationCacheQuery
import org.calvavex.core.geolocation.domain.model.GeolocationInfo

class GetLatLongLocationInteractor(private val getGeolocationInteractor: GetInteractor<GeolocationInfo>) {
    suspend operator fun invoke() = getGeolocationInteractor(GeolocationCacheQuery, CacheOperation())
}
