/*
 * Checks the three headers that sign backend requests: a client id, the current time in
 * milliseconds and a SHA-256 hex digest. The tests recompute the digest from the signed path, the
 * timestamp actually sent and the token, so they pass whatever the clock reads.
 */
package org.calvavex.librissdk.common.data.datasource.network

import io.ktor.client.HttpClient
import java.security.MessageDigest
import kotlinx.serialization.json.Json
import org.calvavex.librissdk.provider.NetworkConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GetBookHeadersInteractorTest {
    private fun headers(baseUrl: String, path: String, params: List<Pair<String, String>> = emptyList()) =
        GetBookHeadersInteractor(NetworkConfiguration(HttpClient(), baseUrl, Json), "secret-token", "client-7")
            .invoke(path, params).toMap()

    /**
     * Lower-case hex, two digits for each byte of the digest, computed over the text's UTF-8
     * bytes.
     */
    private fun sha256Hex(text: String) =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Asserts the hash signs [signedPath] with the timestamp sent and the token. */
    private fun assertSigned(signedPath: String, headers: Map<String, String>) {
        val timestamp = headers.getValue("X-Worldreader-Timestamp")
        assertEquals(sha256Hex(signedPath + timestamp + "secret-token"), headers["X-Worldreader-Hash"])
    }

    @Test
    fun hashSignsTheEncodedPathAndFormEncodedQueryWithTheTimestampSentAndTheToken() {
        val before = System.currentTimeMillis()
        val headers = headers(
            "https://api.example/v2/", "books",
            listOf("language" to "en", "language" to "es", "search" to "a b&c/ñ")
        )
        val after = System.currentTimeMillis()

        assertEquals(setOf("X-Worldreader-Client", "X-Worldreader-Timestamp", "X-Worldreader-Hash"), headers.keys)
        assertEquals("client-7", headers["X-Worldreader-Client"])
        assertTrue(headers.getValue("X-Worldreader-Timestamp").toLong() in before..after)
        // Repeated keys keep their order and spaces become plus. Other reserved or non-ASCII
        // characters are percent-encoded from UTF-8, so ñ becomes %C3%B1.
        assertSigned("/v2/books?language=en&language=es&search=a+b%26c%2F%C3%B1", headers)
    }

    @Test
    fun withoutParametersNoQuestionMarkIsSigned() {
        assertSigned("/v2/categories/tree", headers("https://api.example/v2/", "categories/tree"))
    }

    @Test
    fun pathIsSignedUnderTheBaseUrlPathHoweverTheEndpointIsWritten() {
        // A full URL, a leading slash or a bare relative path is always signed under the base
        // URL's path. This holds whether or not the base ends with a slash.
        assertSigned("/v2/books/42", headers("https://api.example/v2/", "https://api.example/v2/books/42"))
        assertSigned("/v2/vroom_tips/7/books", headers("https://api.example/v2/", "/vroom_tips/7/books"))
        assertSigned("/v2/books", headers("https://api.example/v2", "books"))
        assertSigned("/books", headers("https://api.example/", "books"))
    }
}
