/*
 * Produces signed request headers. Each call reads the current epoch milliseconds and rebuilds the
 * request URL from the base URL, the endpoint path and the query parameters. It then hashes the
 * URL's encoded path and query, the timestamp and the secret token with SHA-256. The result is
 * three headers carrying the client id, that timestamp and the hex digest.
 */
package org.calvavex.reader.data.datasource.network.header

import com.soywiz.krypto.SHA256
import com.soywiz.krypto.hash
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.formUrlEncode
import kotlinx.datetime.Clock

class GetWRHeadersInteractor(
    val baseUrl: String,
    private val token: String,
    private val client: String,
): GetHeadersInteractor {

    /**
     * Only path and query are signed, never scheme or host: "/books/1?page=2" with parameters,
     * just "/books/1" without.
     */
    private fun buildPath(url: Url): String {
        return buildString {
            append(url.encodedPath)

            // Parameters are encoded in the order they were appended, so reordering them changes
            // the hash.
            val queryParams = url.parameters.formUrlEncode()
            if (queryParams.isNotBlank()) {
                append("?")
                append(queryParams)
            }
        }
    }

    private fun buildRequestHash(url: Url, timestamp: String): String {
        val stringToHash = buildStringToHash(url, timestamp)
        return stringToHash.encodeToByteArray().hash(SHA256).hex
    }

    private fun buildStringToHash(url: Url, timestamp: String): String {
        // Joined with no separators: path and query, then timestamp, then token.
        return "${buildPath(url)}$timestamp$token"
    }

    private fun generateKtorUrl(baseUrl: String, path: String, queryParams: List<Pair<String, String>>): Url {
        val cleanBaseUrl = baseUrl.removeSuffix("/")

        val commonPath = path.split("/")
            .filter { it.isNotEmpty() }
            .joinToString(prefix = "/", separator = "/")

        return URLBuilder("$cleanBaseUrl$commonPath")
            .apply {
                if (queryParams.isNotEmpty()) {
                    parameters.appendAll(generateKtorUrlParams(queryParams))
                }
            }.build()
    }

    /**
     * Repeated names are kept as separate values, and each one is signed.
     */
    private fun generateKtorUrlParams(queryParams: List<Pair<String, String>>): Parameters =
        ParametersBuilder(queryParams.size).apply {
            queryParams.forEach {
                append(it.first, it.second)
            }
        }.build()

    override operator fun invoke(
        endpointPath: String,
        queryParams: List<Pair<String, String>>,
    ): List<Pair<String, String>> {
        // Read once so the timestamp header carries exactly the value that was hashed. The replace
        // that follows removes every occurrence of the base URL, and leaves an already relative
        // path unchanged.
        val timestamp = Clock.System.now().toEpochMilliseconds()

        // Extract relative path from endpoint path
        val relativePath = endpointPath.replace(baseUrl, "")

        // Build the endpoint URL
        val requestUrl = generateKtorUrl(
            baseUrl = baseUrl,
            path = relativePath,
            queryParams = queryParams
        )

        // Build request hash
        val requestHash = buildRequestHash(
            url = requestUrl,
            timestamp = timestamp.toString()
        )

        return listOf(
            Pair("X-Worldreader-Client", client),
            Pair("X-Worldreader-Timestamp", timestamp.toString()),
            Pair("X-Worldreader-Hash", requestHash),
        )
    }
}
