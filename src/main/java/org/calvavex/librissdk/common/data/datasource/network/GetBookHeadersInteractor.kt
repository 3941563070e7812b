/*
 * Produces three headers for a request: the client value, a millisecond timestamp and a SHA-256
 * hex hash. The hash covers the rebuilt URL's encoded path and form-encoded query, followed by the
 * timestamp and then the token.
 */
package org.calvavex.librissdk.common.data.datasource.network

import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.formUrlEncode

import kotlinx.datetime.Clock

import okio.ByteString.Companion.encodeUtf8

import org.calvavex.librissdk.provider.NetworkConfiguration

class GetBookHeadersInteractor(
    private val networkConfiguration: NetworkConfiguration,
    private val token: String,
    private val client: String,
) : GetHeadersInteractor {

    override fun invoke(
        endpointPath: String,
        queryParams: List<Pair<String, String>>,
    ): List<Pair<String, String>> {
        // The clock is read once, so the timestamp header and the hashed string carry the same
        // value.
        val timestamp = Clock.System.now().toEpochMilliseconds()
        // Removes every occurrence of the base URL, so callers may pass either a full URL or a
        // relative path.
        val endpointPathWithoutBaseUrl = endpointPath.replace(networkConfiguration.baseUrl, "")
        return listOf(
            HEADER_CLIENT_KEY to client,
            HEADER_TIMESTAMP_KEY to timestamp.toString(),
            HEADER_HASH_KEY to buildRequestHash(
                generateKtorUrl(networkConfiguration.baseUrl, endpointPathWithoutBaseUrl, queryParams),
                timestamp.toString(),
            ),
        )
    }

    // SHA-256 (hex) of the encoded path with query, the timestamp and the API token
    private fun buildRequestHash(url: Url, timestamp: String) =
        buildStringToHash(url, timestamp).encodeUtf8().sha256().hex()

    /**
     * The parts are joined without separators: path "/api/books?lang=en" and timestamp "123" give
     * "/api/books?lang=en123", followed directly by the token.
     */
    private fun buildStringToHash(url: Url, timestamp: String) = buildPath(url) + timestamp + token

    private fun buildPath(url: Url): String {
        val buffer = StringBuilder()
        buffer.append(url.encodedPath)
        // With no parameters the encoded query is blank and no "?" is appended.
        val query = url.parameters.formUrlEncode()
        if (query.isNotBlank()) {
            buffer.append("?")
            buffer.append(query)
        }
        return buffer.toString()
    }

    private fun generateKtorUrl(
        baseUrl: String,
        endpointPath: String,
        queryParams: List<Pair<String, String>>,
    ): Url {
        // Normalises slashes by dropping a trailing "/" on the base and any empty path segments. A
        // base ending in "/api/" with path "/books//languages/" yields a URL ending in
        // "/api/books/languages". An empty path leaves a single trailing "/".
        val urlBuilder = URLBuilder(baseUrl.removeSuffix("/") + endpointPath.split("/").filter { it.isNotEmpty() }
            .joinToString(prefix = "/", separator = "/"))

        if (queryParams.isNotEmpty()) {
            urlBuilder.parameters.appendAll(generateKtorUrlParams(queryParams))
        }

        return urlBuilder.build()
    }

    /**
     * Each pair is appended, so a repeated name keeps all of its values.
     */
    private fun generateKtorUrlParams(queryParams: List<Pair<String, String>>): Parameters {
        return ParametersBuilder(queryParams.size).apply { queryParams.forEach { append(it.first, it.second) } }
            .build()
    }

    private companion object {
        const val HEADER_CLIENT_KEY = "X-Worldreader-Client"
        const val HEADER_HASH_KEY = "X-Worldreader-Hash"
        const val HEADER_TIMESTAMP_KEY = "X-Worldreader-Timestamp"
    }
}
