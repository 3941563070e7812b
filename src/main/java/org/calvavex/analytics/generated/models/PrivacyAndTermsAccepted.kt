/*
 * Records privacy and terms acceptance with a required country and language.
 */
package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

data class PrivacyAndTermsAccepted(
    val country: String,
    val language: String,
    val event_type: String = "PrivacyAndTermsAccepted"
) : AnalyticsEvent
