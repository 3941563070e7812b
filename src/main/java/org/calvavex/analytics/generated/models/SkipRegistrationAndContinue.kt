/*
 * Analytics event with no payload beyond event_type, which defaults to
 * "SkipRegistrationAndContinue".
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class SkipRegistrationAndContinue(
        val event_type: String = "SkipRegistrationAndContinue"
) : AnalyticsEvent
