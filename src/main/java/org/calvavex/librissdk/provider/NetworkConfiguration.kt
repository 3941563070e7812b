/*
 * Bundles the HTTP client, base URL and JSON settings shared by network data sources.
 */
package org.calvavex.librissdk.provider

import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

data class NetworkConfiguration(
    val httpclient: HttpClient,
    val baseUrl: String,
    val json: Json
)
