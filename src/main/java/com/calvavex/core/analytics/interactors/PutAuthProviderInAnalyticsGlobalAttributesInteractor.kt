package com.calvavex.core.analytics.interactors

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.calvavex.analytics.Analytics

/**
 * Adds the provider the user authenticated with to the global analytics attributes.
 */
class PutAuthProviderInAnalyticsGlobalAttributesInteractor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val analytics: Analytics,
) {
    suspend operator fun invoke(authProvider: String): Unit = withContext(coroutineDispatcher) {
        analytics.addGlobalProperties(mapOf("auth_provider" to authProvider))
    }
}
