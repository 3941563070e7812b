/*
 * Implements Analytics with every method returning Unit and doing nothing else, so any event or
 * global property passed to it is dropped.
 */
package com.calvavex.reader.analytics.provider

import org.calvavex.analytics.Analytics
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.event.GenericEvent

/**
 * Internal, so it can only be used inside this module.
 */
internal class VoidAnalytics : Analytics {

    override fun <T : AnalyticsEvent> sendEvent(event: T) = Unit

    override fun addGlobalProperties(attributes: Map<String, String>) = Unit

    override fun sendEvent(genericEvent: GenericEvent) = Unit
}
