/*
 * Looks up a coordinate pair and stores the result as the cached geolocation. A GeolocationQuery
 * built from the coordinates and the injected API key runs with the main operation, and its result
 * is then put under the fixed cache key. Any exception from either step is caught and logged, so
 * the caller gets no error.
 */
package org.calvavex.core.geolocation.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.MainOperation
import com.melreria.kotlin.domain.interactor.GetInteractor
import com.melreria.kotlin.domain.interactor.PutInteractor
import org.calvavex.core.geolocation.data.query.GeolocationCacheQuery
import org.calvavex.core.geolocation.data.query.GeolocationQuery
import org.calvavex.core.geolocation.domain.model.GeolocationInfo

class UpdateLatLongLocationInteractor(
    private val getGeolocationInteractor: GetInteractor<GeolocationInfo>,
    private val putGeolocationInteractor: PutInteractor<GeolocationInfo>,
    private val googleApiKey: String,
    private val logger: Logger,
) {
    suspend operator fun invoke(lat: String, lng: String) {
        try {
            val locationGeoInfo = getGeolocationInteractor(
                query = GeolocationQuery(
                    lat = lat,
                    lng = lng,
                    apiKey = googleApiKey
                ),
                operation = MainOperation
            )

            // Runs only after the lookup returned, so a failed lookup leaves whatever was cached
            // before in place.
            putGeolocationInteractor(
                value = locationGeoInfo,
                query = GeolocationCacheQuery,
                operation = CacheOperation()
            )
        } catch (e: Exception) {
            logger.e("Cannot geocode $lat,$lng - No results found")
        }
    }
}
