/*
 * Immutable analytics record for a closed book image; event_type defaults to "ImageClosed" unless
 * the caller overrides it.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class ImageClosed(
    val book_id: String,
    val book_title: String,
    val selected_image: String,
    val country: String? = null,
    val event_type: String = "ImageClosed"
) : AnalyticsEvent
