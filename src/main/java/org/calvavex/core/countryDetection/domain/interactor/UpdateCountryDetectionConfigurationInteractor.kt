/*
 * Stores a country detection configuration by switching to the injected coroutine context and
 * delegating to the put interactor. It returns whatever that interactor returns.
 */
package org.calvavex.core.countryDetection.domain.interactor

import com.melreria.kotlin.data.operation.CacheOperation
import com.melreria.kotlin.data.operation.Operation
import com.melreria.kotlin.domain.interactor.PutInteractor

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

import org.calvavex.core.countryDetection.data.query.CountryDetectionConfigurationQuery
import org.calvavex.core.countryDetection.domain.model.CountryDetectionConfiguration

class UpdateCountryDetectionConfigurationInteractor(
    private val coroutineContext: CoroutineContext,
    private val putCountryDetectionConfiguration: PutInteractor<CountryDetectionConfiguration>,
) {

    suspend operator fun invoke(
        countryDetectionConfiguration: CountryDetectionConfiguration,
        operation: Operation = CacheOperation(),
    ): CountryDetectionConfiguration = withContext(coroutineContext) {
        // Each call builds a new parameterless query, so nothing in it depends on the
        // configuration being stored.
        val query = CountryDetectionConfigurationQuery()
        putCountryDetectionConfiguration(
            value = countryDetectionConfiguration,
            query = query,
            operation = operation
        )
    }
}
