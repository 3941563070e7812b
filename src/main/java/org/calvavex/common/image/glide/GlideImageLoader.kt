/*
 * Shows images with Glide, first asking the ImageDownloader for bytes under the key and otherwise
 * fetching the URL. A network fetch gets a country query parameter and the headers the host needs,
 * both taken from injected interactors. Whichever source is used, the request builder then gets
 * placeholder, error image and transformation in turn before being bound to the ImageView; cancel
 * clears Glide's request for that view.
 */
package org.calvavex.common.image.glide

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import org.calvavex.common.image.ImageLoader
import org.calvavex.common.image.ImageLoader.Transformation
import org.calvavex.image.GetCountryCodeFromHostInteractor
import org.calvavex.image.GetRequiredHeadersFromHostInteractor
import org.calvavex.image.downloader.ImageDownloader

open class GlideImageLoader(private val context: Context,
                            private val imageDownloader: ImageDownloader,
                            private val getRequiredHeadersFromHostInteractor: GetRequiredHeadersFromHostInteractor,
                            private val getCountryCodeFromHostInteractor: GetCountryCodeFromHostInteractor) : ImageLoader {

    override fun load(url: String, imageView: ImageView,
                      key: String,
                      resPlaceholder: Int?,
                      resError: Int?,
                      transformation: Transformation?) {
        // The view is filled inside the downloader's callback: non-null bytes are decoded to a
        // bitmap and shown directly, while null means the network URL is requested.
        imageDownloader.getImage(key, callback = { byteArray ->
            var requestBuilder: RequestBuilder<out Any>
            if (byteArray != null) {
                val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                requestBuilder = Glide.with(context).asBitmap().load(bitmap)
            } else {
                requestBuilder = Glide.with(context).load(addHeadersAndCountryCode(url))
            }
            requestBuilder = placeholderResId(requestBuilder, resPlaceholder)
            requestBuilder = errorResId(requestBuilder, resError)
            applyImageLoaderTransformation(requestBuilder, transformation).into(imageView)
        })
    }

    override fun cancel(imageView: ImageView) {
        Glide.with(context).clear(imageView)
    }

    // Appends the country code as query parameter and adds the headers required by the host
    private fun addHeadersAndCountryCode(url: String): GlideUrl {
        val countryCodeKey = "country"
        val countryCodeValue = getCountryCodeFromHostInteractor()
        // A URL with query w=1 and country value es ends up with ?w=1&country=es; the same pair is
        // handed to the header interactor, which receives the full URL as host.
        val uriWithCountry = Uri.parse(url).buildUpon()
            .appendQueryParameter(countryCodeKey, countryCodeValue)
            .toString()

        val builder = LazyHeaders.Builder()
        for ((key, value) in getRequiredHeadersFromHostInteractor(host = url, headers = listOf(countryCodeKey to countryCodeValue))) {
            builder.addHeader(key, value)
        }
        return GlideUrl(uriWithCountry, builder.build())
    }

    private fun applyImageLoaderTransformation(builder: RequestBuilder<out Any>,
                                               transformation: Transformation?): RequestBuilder<out Any> {
        return when (transformation) {
            // The when is exhaustive over the sealed Transformation, so a new subtype must be
            // handled here; null leaves the builder unchanged.
            Transformation.Circle -> builder.circleCrop()
            is Transformation.RoundedCorners -> builder.apply(RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(transformation.radius)))
            null -> builder
        }
    }

    /**
     * A null resource id leaves the builder as is, here and in placeholderResId.
     */
    private fun errorResId(builder: RequestBuilder<out Any>, resError: Int?): RequestBuilder<out Any> {
        return if (resError != null) builder.error(resError) else builder
    }

    private fun placeholderResId(builder: RequestBuilder<out Any>, resPlaceholder: Int?): RequestBuilder<out Any> {
        return if (resPlaceholder != null) builder.placeholder(resPlaceholder) else builder
    }
}
