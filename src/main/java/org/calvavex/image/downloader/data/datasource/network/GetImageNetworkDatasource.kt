/*
 * Downloads image bytes for an ImageQuery by adding a country parameter to its URL, building
 * headers from the host interactor, and running a GET on a fresh HttpClient. The response body is
 * read as a ByteArray; any other query type throws QueryNotSupportedException.
 */
package org.calvavex.image.downloader.data.datasource.network

import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.network.headers
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.QueryNotSupportedException

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.Url

import org.calvavex.image.GetCountryCodeFromHostInteractor
import org.calvavex.image.GetRequiredHeadersFromHostInteractor
import org.calvavex.image.downloader.data.query.ImageQuery

/**
 * Image downloader network datasource
 */
internal class GetImageNetworkDatasource(private val getRequiredHeadersFromHostInteractor: GetRequiredHeadersFromHostInteractor, private val getCountryCodeFromHostInteractor: GetCountryCodeFromHostInteractor) : com.melreria.kotlin.data.datasource.GetDataSource<ByteArray> {

    override suspend fun get(query: Query): ByteArray = when (query) {
        is ImageQuery -> {

            val requestBuilder = HttpRequestBuilder()

            // The country code is fetched once so the URL parameter and the header computation use
            // the same value.
            val countryCode = getCountryCodeFromHostInteractor()

            val urlBuilder = URLBuilder(Url(query.imageUrl))
                .apply {
                    parameters.append("country", countryCode)
                }

            requestBuilder.url(urlBuilder.build())
            // Headers are derived from the original URL without the country parameter, with the
            // country passed separately as a name-value pair.
            requestBuilder.headers(getRequiredHeadersFromHostInteractor(query.imageUrl, listOf("country" to countryCode)))
            requestBuilder.method = HttpMethod.Get

            // A new client is created for each call, and the finally block closes it whether the
            // request succeeds or throws.
            val client = HttpClient()
            try {
                val statement = HttpStatement(requestBuilder, client)
                val callResponse = statement.execute()

                // The whole response body is read into memory before the client is closed.
                val bytes: ByteArray = callResponse.call.body()
                bytes
            } finally {
                client.close()
            }
        }
        else -> throw QueryNotSupportedException()
    }

    override suspend fun getAll(query: Query): List<ByteArray> =
        TODO()
}
