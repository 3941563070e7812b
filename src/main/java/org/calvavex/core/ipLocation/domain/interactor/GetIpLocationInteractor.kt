/*
 * Loads GeolocationInfo for the IP location query. invoke moves to the injected coroutine context
 * and hands IpLocationQuery and the caller's Operation to the generic GetInteractor, then returns
 * its result.
 */
package org.calvavex.core.ipLocation.domain.interactor

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.domain.interactor.GetInteractor

import kotlinx.coroutines.withContext

import org.calvavex.core.geolocation.domain.model.GeolocationInfo
import org.calvavex.core.ipLocation.data.query.IpLocationQuery

import kotlin.coroutines.CoroutineContext

class GetIpLocationInteractor(
    private val coroutineContext: CoroutineContext,
    private val getInteractor: GetInteractor<GeolocationInfo>,
    private val logger: Logger
) {

    /**
     * The caller's operation is passed on unchanged. Any exception from getInteractor reaches the
     * caller.
     */
    suspend operator fun invoke(operation: Operation): GeolocationInfo = withContext(coroutineContext) {
        return@withContext getInteractor(query = IpLocationQuery, operation = operation)
    }
}
