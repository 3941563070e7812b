/*
 * Downloads an EPUB through Ktor: get takes a DownloadEpubQuery, sends the request it describes
 * plus the global headers, and wraps the response body channel and a file name from the URL in an
 * EpubStream.
 */
package org.calvavex.librissdk.epub.data.datasource.network

import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.network.generateKtorUrl
import com.melreria.kotlin.data.datasource.network.headers
import com.melreria.kotlin.data.datasource.network.mapToKtorMethod
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.notImplemented
import com.melreria.kotlin.error.notSupportedQuery

import io.ktor.client.HttpClient
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.request

import kotlin.Pair

import org.calvavex.librissdk.epub.data.query.DownloadEpubQuery
import org.calvavex.librissdk.epub.domain.model.EpubStream

class DownloadEpubNetworkDataSource(
    private val baseUrl: String,
    private val httpClient: HttpClient,
    private val globalHeaders: List<Pair<String, String>> = emptyList(),
) : GetDataSource<EpubStream> {

    override suspend fun get(query: Query): EpubStream {
        // Any other query type stops here, and the smart cast gives the lines below the query's
        // method, generateKtorUrl and mergeHeaders.
        if (query !is DownloadEpubQuery) notSupportedQuery()

        val response = httpClient.prepareRequest {
            method = query.method.mapToKtorMethod()
            url(query.generateKtorUrl(baseUrl))
            // The global headers are added first and the query's merged headers after them, so
            // both sets go on every request.
            headers(globalHeaders)
            query.mergeHeaders().also { headers(it) }
        }.execute()

        // The body is passed on as a byte channel. For a request path ending in books/7/novel.epub
        // the name is novel.epub, because substringAfterLast returns the whole segment when it
        // holds no slash.
        val channel = response.bodyAsChannel()
        // File name is taken from the last path segment of the request URL
        val fileName = response.request.url.pathSegments.last().substringAfterLast("/")

        return EpubStream(channel, fileName)
    }

    override suspend fun getAll(query: Query): List<EpubStream> {
        notImplemented()
    }

}
