/*
 * Groups a Ktor HttpClient, base URL and kotlinx Json into one value.
 */
package org.calvavex.usersdk

import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

data class NetworkConfiguration(
    val httpclient: HttpClient,
    val baseUrl: String,
    val json: Json
)
