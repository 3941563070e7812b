/*
 * Decorates another ImageLoader, prefixing root-relative URLs with the endpoint before delegating;
 * cancel and all other arguments pass through unchanged.
 */
package org.calvavex.common.image

import android.widget.ImageView

class RelativeUriFixerImageLoader(private val endpoint: String,
                                  private val imageLoader: ImageLoader) : ImageLoader {

    override fun load(url: String, imageView: ImageView, key: String, resPlaceholder: Int?,
                      resError: Int?, transformation: ImageLoader.Transformation?) {
        imageLoader.load(
            url = fixUrl(url),
            imageView = imageView,
            key = key,
            resPlaceholder = resPlaceholder,
            resError = resError,
            transformation = transformation)
    }

    override fun cancel(imageView: ImageView) {
        imageLoader.cancel(imageView)
    }

    /**
     * Only URLs starting with "/" change; one leading slash is dropped when endpoint already ends
     * in "/", so endpoint "base/" with "/a.png" gives "base/a.png", and endpoint "base" gives
     * "base/a.png" too.
     */
    private fun fixUrl(url: String): String {
        var fixedUrl = url
        val startsOnSlash = fixedUrl.startsWith("/")
        if (startsOnSlash) {
            val endsOnSlash = endpoint.endsWith("/")
            if (endsOnSlash) {
                fixedUrl = "/".toRegex().replaceFirst(fixedUrl, "")
            }
            fixedUrl = endpoint + fixedUrl
        }
        return fixedUrl
    }
}
