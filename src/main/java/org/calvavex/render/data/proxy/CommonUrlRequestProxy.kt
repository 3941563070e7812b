/*
 * Answers intercepted URL requests with bytes from one of two stream providers, using asset and
 * resource URL prefixes built once from the base URL. shouldInterceptRequestString sorts a URL by
 * string prefix: resource URLs give no data, asset URLs are read from the asset provider, and all
 * other URLs are read from the main provider, with HTML pages passed through the injector. Bytes
 * become a Success with a MIME type taken from the last path segment, and a missing result becomes
 * an Error. The work runs on Dispatchers.Default.
 */
package org.calvavex.render.data.proxy

import com.eygraber.uri.Uri
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.calvavex.render.data.provider.HtmlInjector
import org.calvavex.render.data.provider.StreamProvider

internal class CommonUrlRequestProxy(
    private val baseUrl: Uri,
    private val assetPath: String,
    private val resourcePath: String,
    private val mainStreamProvider: StreamProvider,
    private val assetStreamProvider: StreamProvider,
    private val htmlInjector: HtmlInjector
) : CoroutineScope {

    /**
     * The getter runs on each access, so job is initialised before it is read.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private val job = Job()
    private val requestJobs = mutableMapOf<String, Job>()

    private val assetUrl = Uri.Builder()
        .scheme(baseUrl.scheme)
        .authority(baseUrl.authority)
        .path(baseUrl.path)
        .appendPath(assetPath)
        .build()

    private val resourceUrl = Uri.Builder()
        .scheme(baseUrl.scheme)
        .authority(baseUrl.authority)
        .path(baseUrl.path)
        .appendPath(resourcePath)
        .build()

    companion object {
        // Compares whole URL strings, so only a leading match counts.
        private fun isValidUrl(uri: Uri, validUri: Uri): Boolean =
            uri.toString().startsWith(validUri.toString())
    }

    private fun isValidAssetUrl(uri: Uri): Boolean = isValidUrl(uri, assetUrl)

    private fun isValidResourceUrl(uri: Uri): Boolean = isValidUrl(uri, resourceUrl)

    /**
     * The path is appended as already encoded, so "a%20b/c.js" is not escaped again.
     */
    fun getUriForResource(resourceRelativePath: String) = Uri.Builder()
        .scheme(baseUrl.scheme)
        .authority(baseUrl.authority)
        .path(baseUrl.path)
        .appendEncodedPath(resourceRelativePath)
        .build()

    @Suppress("NestedBlockDepth") // TODO refactor to avoid nested ifs
    suspend fun shouldInterceptRequestString(urlString: String): ProxyResponse {
        val url = Uri.parse(urlString)
        return coroutineScope {
            withContext(Dispatchers.Default) {
                val value: ByteArray? = when {
                    // Resource URLs are checked first, so they give an Error even when they also
                    // match the asset prefix.
                    isValidResourceUrl(url) -> null
                    // With an empty base path, "/assets/img.png" and asset path "assets" open
                    // "/img.png".
                    isValidAssetUrl(url) ->
                        assetStreamProvider.open(url.path!!.replaceFirst("/$assetPath", ""))
                    else -> {
                        val mainFile = url.path?.let { mainStreamProvider.open(it) }
                        if (mainFile == null) {
                            null
                        } else if (url.lastPathSegment!!.endsWith("html", true) ||
                            url.lastPathSegment!!.endsWith("htm", true)
                        ) {
                            // The suffix test ignores case, so "index.HTML" and "page.htm" are
                            // both injected.
                            htmlInjector.inject(mainFile)
                        } else {
                            mainFile
                        }
                    }
                }
                if (value != null) {
                    val mimeType = MimeTypeMap.getMimeTypeFromFilename(url.lastPathSegment ?: "")
                    ProxyResponse.Success(byteArray = value, url = urlString, mimeType = mimeType)
                } else {
                    ProxyResponse.Error(url = urlString)
                }
            }
        }
    }
}
