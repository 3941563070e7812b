package org.calvavex.analytics.generated.models

import org.calvavex.analytics.event.AnalyticsEvent

/**
 * Carries the autoplay state after the change; country is optional, defaulting to null.
 */
data class AutoPlayerSettingChanged(

        /** is_autoplayer_on: Autoplay setting state */
        val is_autoplayer_on: Boolean,

        /** country: Country where user turning autoplay on/off */
        val country: String? = null,

    val event_type: String = "AutoPlayerSettingChanged"
) : AnalyticsEvent
