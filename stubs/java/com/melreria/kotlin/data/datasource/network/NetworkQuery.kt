// Stand-in for the architecture library that the app imports as com.melreria.kotlin: an HTTP
// request against a base URL. It is also a KeyQuery, so what it fetches can be cached under its key
// (by default its method, path and parameters).
package com.melreria.kotlin.data.datasource.network

import com.melreria.kotlin.data.query.KeyQuery
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

open class NetworkQuery(
    val method: Method,
    val path: String,
    val urlParams: List<Pair<String, String>> = emptyList(),
    val headers: List<Pair<String, String>> = emptyList(),
    val suspendHeaders: suspend () -> List<Pair<String, String>> = { emptyList() },
    key: String? = null,
) : KeyQuery(key ?: "$method $path?" + urlParams.joinToString("&") { "${it.first}=${it.second}" }) {

    /** The method, with the JSON body that a POST or a PUT sends. */
    sealed class Method(open val body: String? = null) {
        object Get : Method() { override fun toString() = "GET" }
        object Delete : Method() { override fun toString() = "DELETE" }
        class Post(override val body: String?) : Method() {
            override fun toString() = "POST"
            companion object {
                inline fun <reified T> json(item: T): Post = Post(item?.let { Json.encodeToString(item) })
            }
        }
        class Put(override val body: String?) : Method() {
            override fun toString() = "PUT"
            companion object {
                inline fun <reified T> json(item: T): Put = Put(item?.let { Json.encodeToString(item) })
            }
        }
    }

    /** The query's headers, the last one given for a name winning. */
    fun mergeHeaders(): List<Pair<String, String>> =
        headers.associateBy { it.first.lowercase() }.values.toList()
}

fun NetworkQuery.Method.mapToKtorMethod(): HttpMethod = when (this) {
    NetworkQuery.Method.Get -> HttpMethod.Get
    NetworkQuery.Method.Delete -> HttpMethod.Delete
    is NetworkQuery.Method.Post -> HttpMethod.Post
    is NetworkQuery.Method.Put -> HttpMethod.Put
}

/** The base URL, then the query's path segments, then its parameters in their order. */
fun NetworkQuery.generateKtorUrl(baseUrl: String): Url =
    URLBuilder(baseUrl.removeSuffix("/") + path.split("/").filter { it.isNotEmpty() }.joinToString(prefix = "/", separator = "/"))
        .apply { urlParams.forEach { parameters.append(it.first, it.second) } }
        .build()

fun HttpRequestBuilder.headers(headers: List<Pair<String, String>>) = headers.forEach { header(it.first, it.second) }
