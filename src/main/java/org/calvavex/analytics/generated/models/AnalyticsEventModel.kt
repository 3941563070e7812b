/*
 * Envelope for an analytics event in which every field has a default, so AnalyticsEventModel()
 * yields an event_timestamp of 0 and every other field null.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class AnalyticsEventModel(
    val device: AnalyticsDeviceModel? = null,
    val event_timestamp: Long = 0,
    val event_version: String? = null,
    val application: AnalyticsApplicationModel? = null,
    val session: AnalyticsSessionModel? = null,
    val attributes: Map<String, Any>? = null,
    val event_type: String? = null,
) : AnalyticsEvent
