package org.calvavex.analytics

import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.event.GenericEvent

/**
 * Forwards each Analytics call to every provider, in list order, and an empty list makes every
 * call a no-op.
 */
class MultipleAnalytics(
    private val analyticsProviders: List<Analytics>
): Analytics {
    override fun addGlobalProperties(attributes: Map<String, String>) {
        analyticsProviders.forEach { it.addGlobalProperties(attributes) }
    }

    /**
     * If a provider throws, the providers after it in the list are not called.
     */
    override fun <T : AnalyticsEvent> sendEvent(event: T) {
        analyticsProviders.forEach { it.sendEvent(event) }
    }

    override fun sendEvent(genericEvent: GenericEvent) {
        analyticsProviders.forEach { it.sendEvent(genericEvent) }
    }

}
