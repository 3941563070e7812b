/*
 * Serializable holder for an optional forced country code, which is null when the field is absent.
 */
package org.calvavex.core.countryDetection.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryDetectionConfigurationEntity(
    val forcedCountry: String? = null,
)
