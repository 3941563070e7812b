/*
 * Common event-reporting contract covering typed events, generic name-plus-properties events and
 * setting global properties.
 */
package org.calvavex.analytics

import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.event.GenericEvent

interface Analytics {
    fun <T: AnalyticsEvent> sendEvent(event: T)
    fun addGlobalProperties(attributes: Map<String, String>)
    fun sendEvent(genericEvent: GenericEvent)
}
