/*
 * Query that identifies the stored country detection configuration by a fixed key name.
 */
package org.calvavex.core.countryDetection.data.query

import com.melreria.kotlin.data.query.KeyQuery

class CountryDetectionConfigurationQuery : KeyQuery("CountryDetectionConfiguration")
