/*
 * Reads the country detection configuration through a cache operation on the injected coroutine
 * context. If the read throws, it falls back to Location.
 */
package org.calvavex.core.countryDetection.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.domain.interactor.GetInteractor

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

import org.calvavex.core.countryDetection.data.query.CountryDetectionConfigurationQuery
import org.calvavex.core.countryDetection.domain.model.CountryDetectionConfiguration

class GetCountryDetectionConfigurationInteractor(
    private val coroutineContext: CoroutineContext,
    private val getCountryDetectionConfiguration: GetInteractor<CountryDetectionConfiguration>,
) {
    suspend operator fun invoke(): CountryDetectionConfiguration = withContext(coroutineContext) {
        try {
            getCountryDetectionConfiguration(CountryDetectionConfigurationQuery(), CacheOperation())
        } catch (e: Exception) {
            CountryDetectionConfiguration.Location
        }
    }
}
