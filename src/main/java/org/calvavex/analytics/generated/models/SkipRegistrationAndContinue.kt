package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * With the default type, every instance equals every other.
 */
data class SkipRegistrationAndContinue(
        override val event_type: String = "SkipRegistrationAndContinue"
) : AnalyticsEvent
