// Stand-in for the app's three backends (books/organisation API, user API, reader resource API) on
// one local HTTP server, at the addresses src/main/res/values/settings.xml gives the app:
//   /v1/         books and organisation API (BooksApi), requests signed with X-Worldreader-Hash
//   /reader/v1/  reader resources (ReaderApi), signed the same way
//   /user-api/   user API (UserApi), OAuth bearer tokens
//   /media/      tip audio, unsigned (the app's media player sends no headers)
//   /ip-api/, /geocode/, /ipify/  the public location services (LocationApi)
//   /oxford/     the dictionary (OxfordApi), the Oxford Dictionaries API's app_id and app_key headers
// Seed data is read from stubs/server/data (or the directory in -Dstandin.data); everything users
// do lives in memory for the life of the server.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The clients the app identifies itself as (settings.xml); the books API client signs with its token. */
object Clients {
    val apiTokens = mapOf("readtokids-android" to "stand-in-api-token")
    const val USER_API_CLIENT = "readtokids"
    const val OAUTH_CLIENT_ID = "readtokids-client"
    const val OAUTH_CLIENT_SECRET = "stand-in-client-secret"
}

class Request(
    val method: String,
    val rawPath: String,
    val rawQuery: String?,
    private val headers: Map<String, String>,
    val body: ByteArray,
    val remoteAddress: String = "127.0.0.1",
) {
    /** Query parameters in their order, decoded; a name may repeat. */
    val query: List<Pair<String, String>> = rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.map {
        decode(it.substringBefore("=")) to decode(it.substringAfter("=", ""))
    }
    /** Decoded path segments. */
    val segments: List<String> = rawPath.split("/").filter { it.isNotEmpty() }.map { decode(it.replace("+", "%2B")) }

    fun header(name: String): String? = headers[name.lowercase()]
    fun param(name: String): String? = query.firstOrNull { it.first == name }?.second
    fun params(name: String): List<String> = query.filter { it.first == name }.map { it.second }
    fun json(): JsonElement = Json.parseToJsonElement(body.decodeToString().ifBlank { "null" })

    /** The address the client reached this server at, for absolute URLs in answers. */
    val origin: String get() = "http://" + (header("Host") ?: "127.0.0.1")

    private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)
}

class Response(val status: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8")

fun ok(json: JsonElement) = Response(200, json.toString().encodeToByteArray())
fun failure(status: Int, message: String) =
    Response(status, buildJsonObject { put("message", message) }.toString().encodeToByteArray())

/** Makes "/path" values absolute against the address the request came to. */
fun absolute(request: Request, value: JsonElement): JsonElement =
    if (value is JsonPrimitive && value.isString && value.content.startsWith("/")) JsonPrimitive(request.origin + value.content) else value

fun JsonObject.without(vararg keys: String) = JsonObject(filterKeys { it !in keys })
fun JsonObject.with(vararg entries: Pair<String, JsonElement>) = JsonObject(this + entries)

fun sha256Hex(text: String): String =
    MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

/**
 * The request signature the app's GetBookHeadersInteractor / GetWRHeadersInteractor send:
 * X-Worldreader-Hash = sha256 hex of the encoded path, "?" and the form-url-encoded query (values of
 * one name grouped, as Ktor's Parameters do), the X-Worldreader-Timestamp value and the client's token.
 */
fun isSigned(request: Request): Boolean {
    val token = Clients.apiTokens[request.header("X-Worldreader-Client")] ?: return false
    val timestamp = request.header("X-Worldreader-Timestamp") ?: return false
    val hash = request.header("X-Worldreader-Hash") ?: return false
    val query = request.query.groupBy({ it.first }, { it.second }).flatMap { (name, values) ->
        values.map { formEncode(name) + "=" + formEncode(it) }
    }.joinToString("&")
    return hash == sha256Hex(request.rawPath + (if (query.isNotEmpty()) "?$query" else "") + timestamp + token)
}

/** Ktor's encodeURLParameter(spaceToPlus = true): letters, digits and -._~ stay, space is +, the rest %XX. */
private fun formEncode(s: String): String = buildString {
    for (b in s.toByteArray(Charsets.UTF_8)) {
        val c = b.toInt() and 0xff
        when {
            c.toChar().let { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' || it in "-._~" } -> append(c.toChar())
            c == ' '.code -> append('+')
            else -> append("%%%02X".format(c))
        }
    }
}

class StandInServer(private val port: Int = 8765) {
    private val data = File(System.getProperty("standin.data") ?: "stubs/server/data").also {
        require(File(it, "catalogue.json").isFile) { "No seed data in ${it.absolutePath} (set -Dstandin.data)" }
    }
    private val catalogue = Json.parseToJsonElement(File(data, "catalogue.json").readText()) as JsonObject
    val userApi = UserApi(catalogue)
    private val booksApi = BooksApi(catalogue, File(data, "images"), userApi)
    private val readerApi = ReaderApi(booksApi, File(data, "epubs"))
    private val locationApi = LocationApi(Json.parseToJsonElement(File(data, "places.json").readText()) as JsonArray)
    private val oxfordApi = OxfordApi(Json.parseToJsonElement(File(data, "dictionary.json").readText()) as JsonObject)
    private var http: HttpServer? = null
    /** Each request answered, as "METHOD path?query status", for runs and tests to read. */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    fun start(): StandInServer {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
            executor = Executors.newCachedThreadPool()
            start()
        }
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private val down = java.util.concurrent.CopyOnWriteArraySet<String>()

    /** The backend behind [path] fails (503) until [recover], as a service that is down for a while. */
    fun takeDown(path: String) = apply { down += path }

    fun recover() = apply { down.clear() }

    private fun handle(exchange: HttpExchange) {
        val request = Request(
            exchange.requestMethod,
            exchange.requestURI.rawPath,
            exchange.requestURI.rawQuery,
            exchange.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.first() },
            exchange.requestBody.readBytes(),
            exchange.remoteAddress.address.hostAddress,
        )
        val response = if (request.rawPath in down) failure(503, "Service unavailable") else try {
            route(request)
        } catch (e: IllegalArgumentException) {
            failure(400, e.message ?: "Bad request")
        } catch (e: Exception) {
            e.printStackTrace()
            failure(500, e.toString())
        }
        println("${request.method} ${request.rawPath} ${response.status}")
        requests += "${request.method} ${request.rawPath}${request.rawQuery?.let { "?$it" } ?: ""} ${response.status}"
        exchange.responseHeaders.add("Content-Type", response.type)
        exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
        if (response.body.isNotEmpty()) exchange.responseBody.write(response.body)
    }

    private fun route(request: Request): Response {
        val s = request.segments
        return when {
            s.firstOrNull() == "v1" ->
                if (isSigned(request)) booksApi.handle(request, s.drop(1)) else failure(401, "Request signature is missing or wrong")
            s.take(2) == listOf("reader", "v1") ->
                if (isSigned(request)) readerApi.handle(request, s.drop(2)) else failure(401, "Request signature is missing or wrong")
            s.firstOrNull() == "user-api" -> userApi.handle(request, s.drop(1))
            s.firstOrNull() == "oxford" -> oxfordApi.handle(request, s.drop(1))
            s.firstOrNull() == "media" && s.size == 2 && request.method == "GET" -> file(File(data, "media"), s[1])
            s.firstOrNull() in setOf("ip-api", "geocode", "ipify") -> locationApi.handle(request, s[0], s.drop(1))
            else -> failure(404, "No such endpoint")
        }
    }
}

/** A file of dir named by one path segment, or 404. */
fun file(dir: File, name: String): Response {
    val f = File(dir, name)
    if (name.startsWith(".") || !f.isFile) return failure(404, "No such file")
    return Response(200, f.readBytes(), mediaType(name))
}

fun mediaType(name: String): String = when (name.substringAfterLast('.').lowercase()) {
    "png" -> "image/png"
    "jpg", "jpeg" -> "image/jpeg"
    "gif" -> "image/gif"
    "wav" -> "audio/wav"
    "mp3" -> "audio/mpeg"
    "xml", "opf", "ncx" -> "application/xml"
    "xhtml" -> "application/xhtml+xml"
    "smil" -> "application/smil+xml"
    "css" -> "text/css"
    else -> "application/octet-stream"
}

/** Runs the stand-in on 8765 until the process is stopped. */
fun main() {
    StandInServer().start()
    println("Stand-in backend on http://127.0.0.1:8765 (books /v1/, user /user-api/, reader /reader/v1/)")
    Thread.currentThread().join()
}
