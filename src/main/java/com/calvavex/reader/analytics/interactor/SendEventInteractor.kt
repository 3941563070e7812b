/*
 * Sends one analytics event: it switches to the injected coroutine context, converts the event
 * with a GenericEventMapperFactory, passes the result to Analytics.sendEvent, and returns the
 * original event rather than the converted one.
 */
package com.calvavex.reader.analytics.interactor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.calvavex.analytics.Analytics
import org.calvavex.analytics.event.AnalyticsEvent
import org.calvavex.analytics.generated.mappers.GenericEventMapperFactory

class SendEventInteractor(private val coroutineContext: CoroutineContext, private val analytics: Analytics) {
    suspend operator fun invoke(event: AnalyticsEvent): AnalyticsEvent {
        return withContext(coroutineContext) {
            // A new factory is created for each event, and the interactor keeps no mapper between
            // calls.
            val genericEvent = GenericEventMapperFactory().map(event)
            analytics.sendEvent(genericEvent)
            // This is the block's last expression, so withContext returns the same event the
            // caller passed in.
            event
        }
    }
}
