/*
 * Contract for loading a URL into an ImageView with an optional placeholder, error image and shape
 * transformation, and for cancelling it; key defaults to the URL.
 */
package org.calvavex.common.image

import android.widget.ImageView

interface ImageLoader {
    fun load(url: String, imageView: ImageView,
             key: String = url,
             resPlaceholder: Int? = null,
             resError: Int? = null,
             transformation: Transformation? = null)

    fun cancel(imageView: ImageView)

    sealed class Transformation {
        object Circle : Transformation()
        class RoundedCorners(val radius: Int) : Transformation()
    }
}
