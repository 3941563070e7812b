/*
 * Records which screen was shown; country and UI language are optional, and the tag defaults to
 * "inScreen".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class InScreen(
    val screen_name: String,
    val country: String? = null,
    val ui_language: String? = null,
    val event_type: String = "inScreen"
) : AnalyticsEvent
