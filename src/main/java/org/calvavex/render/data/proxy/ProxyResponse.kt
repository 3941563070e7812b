/*
 * Intercepted-request result: Error holds the URL, and Success adds bytes and a MIME type.
 */
package org.calvavex.render.data.proxy

sealed class ProxyResponse(private val url: String) {
    class Error(url: String) : ProxyResponse(url)
    class Success(val byteArray: ByteArray, url: String, private val mimeType: String) : ProxyResponse(url)
}
