/*
 * Fetches one encrypted book resource over HTTP and returns its decrypted bytes. get accepts only
 * a ResourceQuery and builds a GET request from the query's base URL, path, URL parameters and
 * headers. It reads the whole response body as bytes and hands them to EBookResourceDecryption.
 * The decryption also takes the book id, version and resource name from the query, plus the
 * createdAt value held by this instance. getAll throws instead of returning a list.
 */
package org.calvavex.reader.data.datasource.network

import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.QueryNotSupportedException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlin.NotImplementedError
import org.calvavex.reader.data.datasource.network.encryption.EBookResourceDecryption
import org.calvavex.reader.data.datasource.network.query.ResourceQuery

class GetResourceDatasource(
    private val client: HttpClient,
    private val createdAt: String,
) : GetDataSource<ByteArray> {
    override suspend fun get(query: Query): ByteArray {
        if (query !is ResourceQuery) throw QueryNotSupportedException()

        val url = query.getWRHeadersInteractor.baseUrl + query.path

        val request = HttpRequestBuilder().apply {
            url(url)
            // Parameters are appended to the URL set just above, each value converted with
            // toString.
            url {
                query.urlParams.forEach {
                    parameters.append(it.first, it.second.toString())
                }
            }
            headers {
                query.headers.forEach {
                    append(it.first, it.second)
                }
            }
            method = HttpMethod.Get
        }

        val response = HttpStatement(request, client).execute()
        // The whole body is held in memory because the decryption works on the complete array.
        val data = response.body<ByteArray>()

        return EBookResourceDecryption.decrypt(
            bookUuid = query.resourceParams.bookId,
            bookCreatedAt = createdAt,
            bookVersion = query.resourceParams.version,
            fileName = query.resourceParams.resource,
            data = data
        )
    }

    override suspend fun getAll(query: Query): List<ByteArray> {
        throw NotImplementedError()
    }
}
