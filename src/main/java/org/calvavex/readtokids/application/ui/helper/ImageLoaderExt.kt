/*
 * Loads a cover image from a URL with the cover placeholder and rounded corners. The radius
 * dimension is read in pixels and truncated to an int.
 */
package org.calvavex.readtokids.application.ui.helper

import android.content.Context
import android.widget.ImageView
import org.calvavex.common.image.ImageLoader
import org.calvavex.readtokids.R

fun ImageLoader.loadCover(url: String, imageView: ImageView, context: Context) =
    load(
        url = url,
        imageView = imageView,
        resPlaceholder = R.drawable.as_placeholder_cover,
        transformation = ImageLoader.Transformation.RoundedCorners(context.resources.getDimension(R.dimen.cover_radius).toInt())
    )
