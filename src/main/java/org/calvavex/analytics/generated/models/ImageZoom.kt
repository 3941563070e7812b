/*
 * Same fields as ImageClosed; only the default event_type tag differs, set here to "ImageZoom".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class ImageZoom(
    val book_id: String,
    val book_title: String,
    val selected_image: String,
    val country: String? = null,
    val event_type: String = "ImageZoom"
) : AnalyticsEvent
