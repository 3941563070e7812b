/*
 * Bundles the Ktor HTTP client, base URL and JSON serializer into one value.
 */
package org.calvavex.core

import io.ktor.client.HttpClient

import kotlinx.serialization.json.Json

data class NetworkConfiguration(
    val httpclient: HttpClient,
    val baseUrl: String,
    val json: Json
)
