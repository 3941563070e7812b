// Stand-in for the architecture library that the app imports as com.melreria.kotlin: data sources
// that send a NetworkQuery with Ktor and decode the JSON answer.
package com.melreria.kotlin.data.datasource.network

import com.melreria.kotlin.data.datasource.DeleteDataSource
import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.PutDataSource
import com.melreria.kotlin.data.datasource.network.error.HttpException
import com.melreria.kotlin.data.query.Query
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.notSupportedQuery
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** Sends the query and answers the response's text; a status other than 2xx raises HttpException. */
internal suspend fun HttpClient.send(baseUrl: String, query: Query): String {
    if (query !is NetworkQuery) notSupportedQuery()
    val allHeaders = query.mergeHeaders() + query.suspendHeaders()
    val response = request {
        method = query.method.mapToKtorMethod()
        url(query.generateKtorUrl(baseUrl))
        headers(allHeaders)
        query.method.body?.let {
            contentType(ContentType.Application.Json)
            setBody(it)
        }
    }
    val text = response.bodyAsText()
    if (!response.status.isSuccess()) throw HttpException(response.status.value, text)
    return text
}

internal fun <T> Json.decode(serializer: KSerializer<T>, text: String): T = try {
    decodeFromString(serializer, text)
} catch (e: IllegalArgumentException) {
    throw DataSerializationException("Can't decode ${serializer.descriptor.serialName}", e)
}

class GetNetworkDataSource<V>(
    private val baseUrl: String,
    private val httpClient: HttpClient,
    private val serializer: KSerializer<V>,
    private val json: Json,
) : GetDataSource<V> {
    override suspend fun get(query: Query): V = json.decode(serializer, httpClient.send(baseUrl, query))
    override suspend fun getAll(query: Query): List<V> = json.decode(ListSerializer(serializer), httpClient.send(baseUrl, query))
}

/** The body is the one the query's method carries; the serializer decodes the answer. */
class PutNetworkDataSource<V>(
    private val baseUrl: String,
    private val httpClient: HttpClient,
    private val serializer: KSerializer<V>,
    private val json: Json,
) : PutDataSource<V> {
    override suspend fun put(query: Query, value: V?): V = json.decode(serializer, httpClient.send(baseUrl, query))
    override suspend fun putAll(query: Query, value: List<V>?): List<V> =
        json.decode(ListSerializer(serializer), httpClient.send(baseUrl, query))
}

class DeleteNetworkDataSource(
    private val baseUrl: String,
    private val httpClient: HttpClient,
) : DeleteDataSource {
    override suspend fun delete(query: Query) {
        httpClient.send(baseUrl, query)
    }
}

/** What a client does about an answer that says its credentials are no longer accepted. */
interface UnauthorizedResolution {
    fun resolve(): Boolean
}
